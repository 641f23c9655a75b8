// Stand-in: the Android build's databinding compiler generates this interface for each app (it is in no served
// artifact); this app declares no instance binding adapters, so it has no members. DataBinderMapperImpl names it.
package androidx.databinding;

public interface DataBindingComponent {
}
