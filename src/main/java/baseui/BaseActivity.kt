package baseui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/** A page that inflates its binding, binds the VPN service, then sets up its views. */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    private lateinit var binding: VB

    fun binding(): VB = binding

    abstract fun inflateBinding(): VB

    abstract fun bindVpnService()

    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        bindVpnService()
        setupViews()
    }
}
