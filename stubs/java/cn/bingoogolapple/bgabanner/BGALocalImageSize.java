// Small replacement for BGABanner 2.2 (cn.bingoogolapple.bgabanner), written from the project's call sites.
package cn.bingoogolapple.bgabanner;

/**
 * Size bounds for decoding local banner images: a picture is scaled down by powers of two while
 * it stays larger than maxWidth x maxHeight and does not get smaller than minWidth x minHeight.
 */
public class BGALocalImageSize {

    final int maxWidth;
    final int maxHeight;
    final float minWidth;
    final float minHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    int sampleSize(int width, int height) {
        int sample = 1;
        while ((width / sample > maxWidth || height / sample > maxHeight)
                && width / (sample * 2) >= minWidth && height / (sample * 2) >= minHeight) {
            sample *= 2;
        }
        return sample;
    }
}
