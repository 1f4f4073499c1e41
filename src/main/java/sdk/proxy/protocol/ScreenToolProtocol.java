package sdk.proxy.protocol;

/**
 * Screen size as "width*height" and orientation.
 */
public interface ScreenToolProtocol {
    String getScreen();

    String getWidth();

    String getHeight();

    /** True when landscape. */
    boolean screenOrientation();
}
