/*
 * Shows each wallpaper as a card whose thumbnail Glide fetches from the server's wallpaperview
 * endpoint using the wallpaper's id. Tapping a card opens WallpaperActivity with the whole
 * InCategoryDatum as a Serializable extra. The spinner is hidden after the load succeeds or fails.
 * A null id shows the default image straight away.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.alsalio.wallapp.Modules.InCategoryDatum;
import com.alsalio.wallapp.Modules.ApiUtils;
import com.alsalio.wallapp.R;
import com.alsalio.wallapp.WallpaperActivity;

import java.util.List;

public class InCategoryAdapter extends RecyclerView.Adapter<InCategoryAdapter.InCategoryCardHolder> {

    private Context mContext;
    /**
     * Held by reference, so changes the caller makes to this list show up on the next bind or
     * count.
     */
    private List<InCategoryDatum> dataList;


    public InCategoryAdapter(Context mContext, List<InCategoryDatum> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public InCategoryCardHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_in_category, viewGroup, false);
        return new InCategoryCardHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final InCategoryCardHolder incategoryCardHolder, int i) {

        final InCategoryDatum  incategoryDatum = dataList.get(i);

        if (incategoryDatum.getId() != null){

            // The thumbnail URL is built from the id, always asking for 360×640. For id "42" the
            // request is BASE_URL + "wallpaperview.php/?securekey=…&id=42&width=360&height=640".
            // Both callbacks return false, so Glide still places the image or the error drawable.
            // The timeout is 3,600,000 ms, one hour.
            Glide.with(mContext).load(ApiUtils.BASE_URL + "wallpaperview.php/?securekey=YOUR_SECURE_KEY&id="+ incategoryDatum.getId() +"&width=360&height=640").fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.defaultimage).apply(RequestOptions.timeoutOf(3600000)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    incategoryCardHolder.categoryImage.setVisibility(View.VISIBLE);
                    incategoryCardHolder.progressBar.setVisibility(View.INVISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    incategoryCardHolder.categoryImage.setVisibility(View.VISIBLE);
                    incategoryCardHolder.progressBar.setVisibility(View.INVISIBLE);
                    return false;
                }
            }).into(incategoryCardHolder.categoryImage);

        } else {
            // The id is the only input to the image URL, so without it no request is made and the
            // default drawable stands in.
            incategoryCardHolder.categoryImage.setImageResource(R.drawable.defaultimage);
            incategoryCardHolder.categoryImage.setVisibility(View.VISIBLE);
            incategoryCardHolder.progressBar.setVisibility(View.INVISIBLE);
        }

        incategoryCardHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, WallpaperActivity.class);
                // Read back by WallpaperActivity under the key "incategoryDetail". This works
                // because InCategoryDatum implements Serializable.
                i.putExtra("incategoryDetail",  incategoryDatum);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class InCategoryCardHolder extends RecyclerView.ViewHolder{

        private CardView cardView;
        private ImageView categoryImage;
        private ProgressBar progressBar;

        public InCategoryCardHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.in_category_card);
            categoryImage = itemView.findViewById(R.id.taskback);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
