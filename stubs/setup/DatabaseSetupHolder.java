// Stand-in for the analytics SDK's database set-up owner; its class is the crash-shield key.
package setup;

public final class DatabaseSetupHolder {
}
