// Stand-in for TextBannerView's item click listener (com.superluo.textbannerlibrary), under the
// name the code uses (banner.OnBannerItemClickListener): told the clicked text and its position.
package banner;

public interface OnBannerItemClickListener {

    void onItemClick(String data, int position);
}
