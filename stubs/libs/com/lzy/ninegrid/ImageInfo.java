/*
 * Stand-in for NineGridView's ImageInfo (see com.lzy.ninegrid.NineGridView): one picture and
 * where its thumbnail sits on the screen.
 */
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewHeight;
    public int imageViewWidth;
    public int imageViewX;
    public int imageViewY;
}
