/*
 * Turns tarot cards, coins and spread markers into Drawables. The open onCreate hooks are the
 * points to override, and their defaults pick an asset path or URI and a CardSize, then decode on
 * Dispatchers.IO through blocks that share one ImageLoader per instance. Asset URIs load from
 * assets and other URIs load from their file path. A card with a raster face becomes a
 * RasterLayerDrawable, and indicator images keep their intrinsic size, centred in the deck bounds.
 */
package com.ixdarix.lib.tarot.content.res

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.render.ImageLoaderFactory
import blocks.LoadAssetDrawableBlock
import blocks.LoadPathDrawableBlock
import com.ixdarix.lib.tarot.util.isAssetUri
import com.ixdarix.lib.tarot.view.IFlipPromptView
import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.CardRasterMode
import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.ixdarix.lib.tarot.view.tarot.Coin
import drawables.RasterLayerDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

open class ResourcesLoader(
    val context: Context
) {

    /**
     * Built once in the constructor, which reads manifest metadata, and shared by every load in
     * this instance.
     */
    private val imageLoader = ImageLoaderFactory.createImageLoader(context);

    /* Card & Coin Loader */

    open suspend fun onCreateCardFaceDrawable(card: Card, mode: CardRasterMode, deckSize: CardSize, cardSize: CardSize): Drawable? {
        // The default ignores mode and deckSize and decodes the face at cardSize.
        return loadCardFaceDrawable(card, deckSize, cardSize);
    }

    open suspend fun onCreateCoinDrawable(coin: Coin, deckSize: CardSize, cardSize: CardSize): Drawable? {
        // A coin without a faceUri gives null; otherwise its face is decoded at cardSize.
        coin.faceUri?.let { return loadCoinDrawable(it, cardSize); }
        return null;
    }

    /* Card Position Loader */

    open suspend fun onCreateCardPositionDrawable(deckSize: CardSize, cardSize: CardSize): Drawable? {
        val defaultCardSize = deckSize.copy(shadowWidthRatio = 0F, shadowRadiusRatio = 0F);
        // copy keeps every other cardSize field and only sets both shadow ratios to zero before
        // the marker is decoded.
        val finalCardSize = cardSize.copy(shadowWidthRatio = 0F, shadowRadiusRatio = 0F);

        return loadAssetDrawable("tarot/spread/positions/card_position.png", finalCardSize);
    }

    open suspend fun onCreateCardFlipPromptDrawable(deckSize: CardSize, cardSize: CardSize): Drawable? {
        val defaultCardSize = CardSize.ORIGINAL;
        // Both size arguments are ignored, and the prompt image is always decoded at
        // CardSize.ORIGINAL.
        val finalCardSize = CardSize.ORIGINAL;

        return loadAssetDrawable("tarot/spread/positions/card_flip.png", finalCardSize);
    }

    /**
     * Builds a pulse on promptView.flipPromptView in which scale grows from 1.0 to 1.7 while alpha
     * fades from 0.5 to 0. Every child repeats infinitely, so the set runs until the caller
     * cancels it.
     */
    open fun onCreateCardFlipPromptAnimation(promptView: IFlipPromptView<out View>): AnimatorSet {
        val flipPromptView = promptView.flipPromptView;
        val animatorSet = AnimatorSet();
        val scaleXAnim = ObjectAnimator.ofFloat(flipPromptView, View.SCALE_X, 1.0F, 1.7F).apply {
            repeatCount = ObjectAnimator.INFINITE;
            interpolator = LinearInterpolator();
        };
        val scaleYAnim = ObjectAnimator.ofFloat(flipPromptView, View.SCALE_Y, 1.0F, 1.7F).apply {
            repeatCount = ObjectAnimator.INFINITE;
            interpolator = LinearInterpolator();
        };
        val alphaAnim = ObjectAnimator.ofFloat(flipPromptView, View.ALPHA, 0.5F, 0.0F).apply {
            repeatCount = ObjectAnimator.INFINITE;
            interpolator = AccelerateDecelerateInterpolator();
        };

        // AnimatorSet.duration is applied to each child, so every pulse lasts 750 ms.
        animatorSet.duration = 750;
        animatorSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);

        return animatorSet;
    }

    open suspend fun onCreateMoonPositionDrawable(deckSize: CardSize, cardSize: CardSize): Drawable? {
        val defaultCardSize = deckSize.copy(shadowWidthRatio = 0F, shadowRadiusRatio = 0F);
        // Unlike the card and star markers, the moon marker is sized from deckSize.
        val finalCardSize = deckSize.copy(shadowWidthRatio = 0F, shadowRadiusRatio = 0F);

        return loadAssetDrawable("tarot/spread/positions/moon_position.png", finalCardSize);
    }

    open suspend fun onCreateStarPositionDrawable(deckSize: CardSize, cardSize: CardSize): Drawable? {
        val defaultCardSize = deckSize.copy(shadowWidthRatio = 0F, shadowRadiusRatio = 0F);
        val finalCardSize = cardSize.copy(shadowWidthRatio = 0F, shadowRadiusRatio = 0F);

        return loadAssetDrawable("tarot/spread/positions/star_position.png", finalCardSize);
    }

    open suspend fun onCreateMoonIndicatorDrawable(deckSize: CardSize, cardSize: CardSize): Drawable? {
        return loadMoonIndicatorDrawable(deckSize);
    }

    open suspend fun onCreateStarLockingDrawable(deckSize: CardSize, cardSize: CardSize): Drawable? {
        return loadStarLockingDrawable(deckSize);
    }

    /* Asset Drawable Loader */

    internal suspend fun loadAssetDrawable(path: String, size: CardSize): Drawable {
        // A new block is created for each call and runs on the IO dispatcher, and withContext
        // hands the result back to the caller's dispatcher.
        return withContext(Dispatchers.IO) { LoadAssetDrawableBlock(context, imageLoader).invoke(path, size); }
    }

    private suspend fun loadPathDrawable(path: String, size: CardSize): Drawable {
        return withContext(Dispatchers.IO) { LoadPathDrawableBlock(context, imageLoader).invoke(path, size); }
    }

    private suspend fun loadCardFaceDrawable(card: Card, deckSize: CardSize, cardSize: CardSize): Drawable {
        // Asset URIs drop their first path segment, so segments [root, tarot, faces, one.png] load
        // the asset tarot/faces/one.png.
        val faceDrawable = if (card.faceUri.isAssetUri()) {
            loadAssetDrawable(card.faceUri.pathSegments.drop(1).joinToString("/"), cardSize);
        } else {
            // A non-asset URI must carry a path, because a null path throws NullPointerException
            // here.
            loadPathDrawable(card.faceUri.path !!, cardSize);
        };

        // With no raster face URI, the plain face is returned.
        if (null == card.rasterFaceUri) {
            return faceDrawable;
        } else {
            // The raster face uses the same routing and the same cardSize as the face.
            val rasterFaceDrawable = if (card.rasterFaceUri !!.isAssetUri()) {
                loadAssetDrawable(card.rasterFaceUri !!.pathSegments.drop(1).joinToString("/"), cardSize);
            } else {
                loadPathDrawable(card.rasterFaceUri !!.path !!, cardSize);
            };

            // Face and raster face are combined into one layered drawable
            return RasterLayerDrawable(faceDrawable, rasterFaceDrawable);
        }
    }

    private suspend fun loadCoinDrawable(uri: Uri, coinSize: CardSize): Drawable {
        // Same routing as card faces; coinSize is the cardSize passed to onCreateCoinDrawable.
        return if (uri.isAssetUri()) {
            loadAssetDrawable(uri.pathSegments.drop(1).joinToString("/"), coinSize);
        } else {
            loadPathDrawable(uri.path !!, coinSize);
        };
    }

    private suspend fun loadMoonIndicatorDrawable(deckSize: CardSize): Drawable {
        val defaultSize = CardSize.ORIGINAL;
        val originalSize = CardSize.ORIGINAL;
        // Decoded at original size so that intrinsicWidth and intrinsicHeight can drive the
        // centring below.
        val originalDrawable = loadAssetDrawable("tarot/spread/positions/moon_indicator.png", originalSize);
        // Center the drawable at its intrinsic size inside the deck bounds
        val left = ((deckSize.width - originalDrawable.intrinsicWidth) / 2F).roundToInt();
        // Example: a deck of 301 by 500 and an image of 120 by 80 give left (301-120)/2=90.5,
        // rounded to 91, and top 210.
        val top = ((deckSize.height - originalDrawable.intrinsicHeight) / 2F).roundToInt();

        // Bounds keep the intrinsic size, so the image is not stretched. A deck smaller than the
        // image gives a negative left or top.
        originalDrawable.setBounds(left, top, (left + originalDrawable.intrinsicWidth), (top + originalDrawable.intrinsicHeight));

        return originalDrawable;
    }

    private suspend fun loadStarLockingDrawable(deckSize: CardSize): Drawable {
        val defaultSize = CardSize.ORIGINAL;
        val originalSize = CardSize.ORIGINAL;
        // Same original-size load and centring as the moon indicator, using the star locking
        // image.
        val originalDrawable = loadAssetDrawable("tarot/spread/positions/star_locking.png", originalSize);
        // Center the drawable at its intrinsic size inside the deck bounds
        val left = ((deckSize.width - originalDrawable.intrinsicWidth) / 2F).roundToInt();
        val top = ((deckSize.height - originalDrawable.intrinsicHeight) / 2F).roundToInt();

        originalDrawable.setBounds(left, top, (left + originalDrawable.intrinsicWidth), (top + originalDrawable.intrinsicHeight));

        return originalDrawable;
    }

    /* Release */

    internal fun release() {}
}
