/*
 * Contract with one method, taking the path of a video to insert into photos.
 */
package sdk.proxy.protocol;

public interface MediaToolProtocol {
    void insertVideoIntoPhoto(String videoPath);
}
