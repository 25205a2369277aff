// Stand-in for the ad SDK's device-id update error listener.
package unnamed;

public final class CdidUpdateErrorListener {
    public static final CdidUpdateErrorListener INSTANCE = new CdidUpdateErrorListener();

    private CdidUpdateErrorListener() {
    }
}
