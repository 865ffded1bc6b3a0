// Stand-in for TextBannerView's item click listener (com.superluo.textbannerlibrary): told the
// clicked text and its position.
package com.superluo.textbannerlibrary.interfaces;

public interface ITextBannerItemClickListener {

    void onItemClick(String data, int position);
}
