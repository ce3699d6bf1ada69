/*
 * Builds three colour-filter thumbnails from the editor's current photo and puts them in its
 * thumbnail list. A tap on one filters the photo through that matrix, stores the result as the
 * editor's currentBitmap and shows it. The task reads and writes the editor's currentBitmap. It
 * also remembers the base photo and its own last result, so successive effects replace each other
 * instead of stacking.
 */
package selfie.app.core;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import main.javafile.classes.SelfieEditingActivity;

/**
 * Fills the editor's effects list once the screen is up: one thumbnail per colour effect, and a
 * tap on one shows the photo with that effect and makes it the current bitmap.
 */
public class DelayedInitTask implements Runnable {

    public static final int THUMBNAIL_SIZE = 120;

    private final SelfieEditingActivity activity;
    /** The photo that the effects apply to, and the last result of one. */
    private Bitmap base, lastResult;

    public DelayedInitTask(SelfieEditingActivity activity, Application application) {
        this.activity = activity;
    }

    /** The effects: none, greyscale and sepia. */
    public static ColorMatrix[] effects() {
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        ColorMatrix sepia = new ColorMatrix(grey);
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(1f, 0.9f, 0.7f, 1f);
        // postConcat applies the tint after the greyscale, so a grey level of 100 becomes red 100,
        // green 90, blue 70.
        sepia.postConcat(tint);
        return new ColorMatrix[] {new ColorMatrix(), grey, sepia};
    }

    public static Bitmap apply(ColorMatrix effect, Bitmap source) {
        // A fresh bitmap of the source's size, so the source itself is left unchanged.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(effect));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public void run() {
        final ColorMatrix[] effects = effects();
        Bitmap photo = activity.currentBitmap;
        // The width is fixed at 120 and the height keeps the aspect ratio: a 200 x 100 photo gives
        // 120 * 100 / 200 = 60, and a very wide photo whose quotient rounds to 0 gets height 1.
        Bitmap small = Bitmap.createScaledBitmap(photo, THUMBNAIL_SIZE,
                Math.max(1, THUMBNAIL_SIZE * photo.getHeight() / photo.getWidth()), true);
        final Bitmap[] thumbnails = new Bitmap[effects.length];
        for (int i = 0; i < effects.length; i++) {
            thumbnails[i] = apply(effects[i], small);
        }
        activity.thumbnailsList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(THUMBNAIL_SIZE, THUMBNAIL_SIZE));
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap(thumbnails[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time, and effects[i] matches thumbnails[i]
                        // because both arrays were built in the same order.
                        applyEffect(effects[holder.getAdapterPosition()]);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return thumbnails.length;
            }
        });
    }

    /** Effects don't stack: each applies to the photo as it was before the last effect. */
    public void applyEffect(ColorMatrix effect) {
        // Any other current bitmap means the photo changed since the last effect, so it becomes
        // the new base; on the first call lastResult is null, so the base is set then too. Grey
        // then sepia gives sepia of the original, because the grey result is still current and the
        // base is kept.
        if (activity.currentBitmap != lastResult) {
            base = activity.currentBitmap;
        }
        lastResult = apply(effect, base);
        activity.currentBitmap = lastResult;
        activity.mainImageView.setImageBitmap(lastResult);
    }
}
