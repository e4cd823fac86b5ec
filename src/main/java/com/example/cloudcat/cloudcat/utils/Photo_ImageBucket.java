/*
 * A mutable holder for a bucket name, an image list and a count starting at 0.
 */
package com.example.cloudcat.cloudcat.utils;

import com.example.cloudcat.cloudcat.entity.Photo_ImageItem_Beans;

import java.util.List;

public class Photo_ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<Photo_ImageItem_Beans> imageList;

}
