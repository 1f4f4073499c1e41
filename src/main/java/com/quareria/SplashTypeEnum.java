package com.quareria;

/**
 * What the splash plays: images, the video, or the images and then the video.
 */
public enum SplashTypeEnum {
    IMAGE, VIDEO, ALL
}
