/*
 * Shows each category as a card with its name and an image loaded by Glide, and hides the card's
 * progress bar once loading succeeds or fails. Tapping a card shows an interstitial ad if one has
 * finished loading, then always opens InCategoryActivity with that category passed as an extra.
 * The ad lives in one adapter-wide field that every holder constructor replaces and starts
 * loading, so clicks use whichever ad was created last.
 */
package com.alsalio.wallapp.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.alsalio.wallapp.InCategoryActivity;
import com.alsalio.wallapp.Modules.CategoryDatum;
import com.alsalio.wallapp.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryCardHolder> {

    private Context mContext;
    private List<CategoryDatum> dataList;
    /**
     * Created and loaded in the CategoryCardHolder constructor. It stays null until the first
     * holder is built, and each new holder replaces it.
     */
    private InterstitialAd mInterstitialAd;

    public CategoryAdapter(Context mContext, List<CategoryDatum> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public CategoryCardHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_category, viewGroup, false);
        return new CategoryCardHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryCardHolder categoryCardHolder, int i) {

        final CategoryDatum categoryDatum = dataList.get(i);

        categoryCardHolder.categoryName.setText(categoryDatum.getCategoryName());

        if (categoryDatum.getCategoryImage()!= null){

            // The listener returns false in both callbacks, so Glide still sets the loaded image
            // or the error drawable into the view. The listener only swaps the spinner for the
            // image. timeoutOf takes milliseconds: 3,600,000 ms is one hour. override asks Glide
            // for a 1920×811 image before cropping.
            Glide.with(mContext).load(categoryDatum.getCategoryImage()).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.defaultimage).override(1920, 811).centerCrop().apply(RequestOptions.timeoutOf(3600000)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    categoryCardHolder.categoryImage.setVisibility(View.VISIBLE);
                    categoryCardHolder.progressBar.setVisibility(View.INVISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    categoryCardHolder.categoryImage.setVisibility(View.VISIBLE);
                    categoryCardHolder.progressBar.setVisibility(View.INVISIBLE);
                    return false;
                }
            }).into(categoryCardHolder.categoryImage);

        } else {
            // With no image value, Glide is skipped and the bundled default is shown at once, so
            // the spinner never waits on a request.
            categoryCardHolder.categoryImage.setImageResource(R.drawable.defaultimage);
            categoryCardHolder.categoryImage.setVisibility(View.VISIBLE);
            categoryCardHolder.progressBar.setVisibility(View.INVISIBLE);
        }

        categoryCardHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Navigation does not wait on the ad: the activity is started whether or not an ad
                // was loaded or shown.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                Intent i=new Intent(mContext, InCategoryActivity.class);
                // Read back by InCategoryActivity under the key "categoryDetail".
                i.putExtra("categoryDetail", categoryDatum);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class CategoryCardHolder extends RecyclerView.ViewHolder{

        private CardView cardView;
        private ImageView categoryImage;
        private TextView categoryName;
        private ProgressBar progressBar;

        public CategoryCardHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.category_card);
            categoryImage = itemView.findViewById(R.id.taskback);
            categoryName  = itemView.findViewById(R.id.categoryName);
            progressBar = itemView.findViewById(R.id.progressBar);

            // Runs once per created holder, not per bind, so a new ad request is made each time
            // the RecyclerView inflates another card.
            mInterstitialAd = new InterstitialAd(mContext);

            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            // Load the next ad as soon as the shown one is closed
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }
}
