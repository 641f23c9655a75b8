// Stand-in for the analytics SDK's one-time database set-up task. The event store of the stand-in
// needs no set-up, so running it only records that it has run.
package setup;

public final class SetupRunnable implements Runnable {

    public static final SetupRunnable instance = new SetupRunnable();

    public static volatile boolean done;

    @Override
    public void run() {
        done = true;
    }
}
