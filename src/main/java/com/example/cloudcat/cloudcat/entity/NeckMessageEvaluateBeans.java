/*
 * Holds a name, a content value and an image value as Strings. They are set either one by one
 * through setters or all at once through the three-argument constructor, and toString prints them.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class NeckMessageEvaluateBeans implements Serializable {
    private String name;
    private String content;
    private String imageView; //   图片评论

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null shows as 'null'. For example, name A with
        // the other fields unset prints NeckMessageEvaluateBeans{name='A', content='null',
        // imageView='null'}.
        return "NeckMessageEvaluateBeans{" +
                "name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", imageView='" + imageView + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageView() {
        return imageView;
    }

    public void setImageView(String imageView) {
        this.imageView = imageView;
    }

    public NeckMessageEvaluateBeans() {
    }

    /**
     * Arguments are all Strings in the order name, content, imageView, so a swapped order still
     * compiles.
     */
    public NeckMessageEvaluateBeans(String name, String content, String imageView) {
        this.name = name;
        this.content = content;
        this.imageView = imageView;
    }
}
