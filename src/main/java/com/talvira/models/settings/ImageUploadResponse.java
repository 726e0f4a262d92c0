package com.talvira.models.settings;

/**
 * The server's answer to a profile photo upload: the URL of the stored image.
 */
public class ImageUploadResponse {

    public String imageurl;
}
