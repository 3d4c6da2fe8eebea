/*
 * Shows three dice images (planet, constellation and house) that drop from above the top edge to a
 * centre point and then slide out to points spread around it. Call showDices first: it stores the
 * three values, picks each image, shuffles which view takes which orbit slot and picks a random
 * start angle. roll then reads the measured size, so the view must already be laid out. Alight
 * callbacks come only from the die animated first, and clicks go to the click listener with the
 * value that matches the tapped view.
 */
package com.dormelin.ixdarix.astridice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import dice.CustomDiceImage;
import dice.DiceImages;
import util.DimenUtils;

public class AstroDiceView extends RelativeLayout implements View.OnClickListener {

    public ImageView planetView;
    public ImageView constellationView;
    public ImageView houseView;
    /**
     * Animation order used by roll. shuffleViews reorders only this array; the three named view
     * fields keep their views, so click routing does not change.
     */
    public ImageView[] diceViews;

    public Planet planet;
    public Constellation constellation;
    public House house;

    /**
     * Orbit angle in degrees for the next die. showDices seeds it with 0..119 and it then grows
     * without wrapping, since cos and sin accept any angle.
     */
    public int angle;
    public int diceSize;

    public OnDiceAlightListener diceAlightListener;
    public OnDiceClickListener diceClickListener;

    public AstroDiceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each die is a square 72 dp wide, converted to pixels; the orbit and centre maths below
        // reuse this size.
        diceSize = DimenUtils.dpToPx(72.0F);

        planetView = new ImageView(context);
        LayoutParams p = new LayoutParams(diceSize, diceSize);
        // A negative top margin equal to the die size puts each die just above the view's top
        // edge, so translationY 0 in animateDice starts it there.
        p.topMargin = -diceSize;
        planetView.setLayoutParams(p);
        planetView.setOnClickListener(this);

        constellationView = new ImageView(context);
        p = new LayoutParams(diceSize, diceSize);
        p.topMargin = -diceSize;
        constellationView.setLayoutParams(p);
        constellationView.setOnClickListener(this);

        houseView = new ImageView(context);
        p = new LayoutParams(diceSize, diceSize);
        p.topMargin = -diceSize;
        houseView.setLayoutParams(p);
        houseView.setOnClickListener(this);

        addView(planetView);
        addView(constellationView);
        addView(houseView);

        diceViews = new ImageView[]{planetView, constellationView, houseView};
    }

    /**
     * The radius is drawn from diceSize up to maxR + diceSize - 1 pixels. The view must be wider
     * than three die sizes, or maxR is zero or negative and Random.nextInt throws
     * IllegalArgumentException. Example: width 720 and diceSize 216 give maxR (720 - 216) / 2 -
     * 216 = 36, so r falls in 216..251.
     */
    public final PointF nextOrbitPoint(PointF p1) {
        int maxR = (getMeasuredWidth() - diceSize) / 2 - diceSize;
        int r = new Random().nextInt(maxR) + diceSize;

        // Each call moves the angle on by 120 degrees so the three dice spread around the centre.
        double radian = Math.toRadians(angle);
        angle += 120;

        double x = p1.x + Math.cos(radian) * r;
        double y = p1.y + Math.sin(radian) * r;
        return new PointF((float) x, (float) y);
    }

    /**
     * Swaps each slot with a random slot and skips self-swaps. This changes which die roll
     * animates first, and so which one carries the alight listeners, and which orbit angle each
     * die gets.
     */
    public final void shuffleViews() {
        Random r = new Random();
        int n = diceViews.length;
        for (int i = 0; i < n; i++) {
            int j = r.nextInt(n);
            if (j == i) {
                continue;
            }
            ImageView t = diceViews[j];
            diceViews[j] = diceViews[i];
            diceViews[i] = t;
        }
    }

    /**
     * All three values must be non-null, because their names or image resources are read on every
     * path.
     */
    public void showDices(long oracleTime, Planet planet, Constellation constellation, House house) {
        this.planet = planet;
        this.constellation = constellation;
        this.house = house;

        if (DiceImages.useBuiltInImages(oracleTime)) {
            planetView.setImageResource(this.planet.getImageRes());
            constellationView.setImageResource(this.constellation.getImageRes());
            houseView.setImageResource(this.house.getImageRes());
        } else {
            // Use a custom image where one exists, otherwise the built-in one.
            CustomDiceImage customDice;
            // Custom images are looked up by each value's name and decoded from their file on the
            // calling thread.
            customDice = DiceImages.findCustomImage(oracleTime, planet.getName());
            if (customDice != null) {
                planetView.setImageBitmap(BitmapFactory.decodeFile(customDice.getFile().getAbsolutePath()));
            } else {
                planetView.setImageResource(this.planet.getImageRes());
            }

            customDice = DiceImages.findCustomImage(oracleTime, constellation.getName());
            if (customDice != null) {
                constellationView.setImageBitmap(BitmapFactory.decodeFile(customDice.getFile().getAbsolutePath()));
            } else {
                constellationView.setImageResource(this.constellation.getImageRes());
            }

            customDice = DiceImages.findCustomImage(oracleTime, house.getName());
            if (customDice != null) {
                houseView.setImageBitmap(BitmapFactory.decodeFile(customDice.getFile().getAbsolutePath()));
            } else {
                houseView.setImageResource(this.house.getImageRes());
            }
        }

        // The shuffle and a fresh start angle give the next roll a randomised arrangement.
        shuffleViews();
        angle = new Random().nextInt(120);
    }

    /**
     * Centre x is the left edge of a die centred across the width, (width - diceSize) / 2 in
     * integer maths; centre y is half the height. Only the first call passes setListener as true,
     * so the alight listener fires once per roll instead of three times.
     */
    public void roll() {
        float w = (getMeasuredWidth() - diceSize) / 2;
        float h = getMeasuredHeight() / 2;
        PointF centre = new PointF(w, h);

        int flag = 0;
        animateDice(diceViews[flag], centre, nextOrbitPoint(centre), flag == 0);
        flag++;

        animateDice(diceViews[flag], centre, nextOrbitPoint(centre), flag == 0);
        flag++;

        animateDice(diceViews[flag], centre, nextOrbitPoint(centre), flag == 0);
    }

    /**
     * Runs two phases in sequence. First, 250 ms moving from translationY 0 down to centre.y while
     * x stays at centre.x; then 500 ms decelerating from the centre to p1. With setListener, the
     * end of the first phase triggers onFirstAnimationEnd and the end of the second triggers
     * onSecondAnimationEnd.
     */
    public final void animateDice(ImageView imageView, PointF centre, PointF p1, boolean setListener) {
        ObjectAnimator xMovement = ObjectAnimator.ofFloat(imageView, TRANSLATION_X, centre.x, centre.x);
        ObjectAnimator yMovement = ObjectAnimator.ofFloat(imageView, TRANSLATION_Y, 0, centre.y);
        AnimatorSet centreAnimation = new AnimatorSet();
        centreAnimation.play(xMovement).with(yMovement);
        centreAnimation.setDuration(250);
        if (setListener) {
            centreAnimation.addListener(firstAnimationListener);
        }

        AnimatorSet moveToDestinationAnimation = new AnimatorSet();
        xMovement = ObjectAnimator.ofFloat(imageView, TRANSLATION_X, centre.x, p1.x);
        yMovement = ObjectAnimator.ofFloat(imageView, TRANSLATION_Y, centre.y, p1.y);
        moveToDestinationAnimation.setInterpolator(new DecelerateInterpolator());
        moveToDestinationAnimation.play(xMovement).with(yMovement);
        moveToDestinationAnimation.setDuration(500);
        if (setListener) {
            moveToDestinationAnimation.addListener(secondAnimationListener);
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(centreAnimation).before(moveToDestinationAnimation);
        animSet.start();
    }

    /**
     * Both listeners are shared by every roll and read diceAlightListener only when an animation
     * ends, so a listener set after roll starts still gets the callbacks.
     */
    public AnimatorListenerAdapter firstAnimationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (diceAlightListener != null) {
                diceAlightListener.onFirstAnimationEnd();
            }
        }
    };

    public AnimatorListenerAdapter secondAnimationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (diceAlightListener != null) {
                diceAlightListener.onSecondAnimationEnd();
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (diceClickListener == null) {
            return;
        }

        // Views are compared by identity, so the mapping holds whatever order shuffleViews left in
        // diceViews. The value passed is null if showDices has not run yet.
        if (v == planetView) {
            diceClickListener.onPlanetClick(v, planet);
        } else if (v == constellationView) {
            diceClickListener.onConstellationClick(v, constellation);
        } else if (v == houseView) {
            diceClickListener.onHouseClick(v, house);
        }
    }

    public void setOnDiceAlightListener(OnDiceAlightListener listener) {
        diceAlightListener = listener;
    }

    public void setOnDiceClickListener(OnDiceClickListener clickListener) {
        diceClickListener = clickListener;
    }

    public interface OnDiceAlightListener {
        void onFirstAnimationEnd();

        void onSecondAnimationEnd();
    }

    public interface OnDiceClickListener {
        void onPlanetClick(View view, Planet planet);

        void onConstellationClick(View view, Constellation constellation);

        void onHouseClick(View view, House house);
    }
}
