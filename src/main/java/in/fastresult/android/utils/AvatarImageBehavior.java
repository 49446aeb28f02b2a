/*
 * A CoordinatorLayout behavior that moves and shrinks a CircleImageView as a Toolbar moves.
 * layoutDependsOn accepts only Toolbar dependencies, and each change of that toolbar reaches
 * updateAvatarPosition. That method first calls captureLayoutValues, which records the first
 * measurements once, then measures progress as the toolbar's current Y divided by its first Y.
 * Below scaleRatio the avatar shrinks toward finalHeight and slides toward avatarOffset; otherwise
 * it keeps full size, centered on centerX. The constructor reads the start and final sizes from
 * XML attributes.
 */
package in.fastresult.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import board.boardresult2017.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior {

    private float finalHeight;

    private float finalXMargin;

    private float startXMargin;

    private float startHeight;

    private float startToolbarMargin;

    /**
     * Despite its name, this is the dependency's first observed Y, the same value as toolbarY.
     */
    private int toolbarBottomY;

    private float imageWidth;

    /**
     * Progress threshold below which the avatar starts to collapse; it is computed once from the
     * first measurements.
     */
    private float scaleRatio;

    private float toolbarY;

    /**
     * Horizontal center of the avatar at its first measurement; later moves are computed around
     * it.
     */
    private int centerX;

    private int toolbarHalfHeight;

    private Context context;

    /**
     * Target center x when fully collapsed: the action bar content inset plus half the final
     * height.
     */
    private int avatarOffset;

    private int avatarHeight;

    private float spacing;

    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            // A missing attribute reads as 0.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageBehavior);

            startXMargin = a.getDimension(R.styleable.AvatarImageBehavior_avatarStartXMargin, 0);
            startToolbarMargin = a.getDimension(R.styleable.AvatarImageBehavior_avatarStartToolbarMargin, 0);
            startHeight = a.getDimension(R.styleable.AvatarImageBehavior_avatarStartHeight, 0);

            finalXMargin = a.getDimension(R.styleable.AvatarImageBehavior_avatarFinalXMargin, 0);
            finalHeight = a.getDimension(R.styleable.AvatarImageBehavior_avatarFinalHeight, 0);

            a.recycle();
        }
        initialize();

        spacing = context.getResources().getDimension(R.dimen.spacing_normal);
    }

    private void initialize() {
        loadImageWidth();
    }

    private void captureLayoutValues(CircleImageView child, View dependency) {

        // Each value is captured only while it is still 0, so a measurement that really is 0, such
        // as a toolbar at Y 0, is read again on every call.
        if (toolbarBottomY == 0) {
            toolbarBottomY = (int) dependency.getY();
        }

        if (toolbarHalfHeight == 0) {
            toolbarHalfHeight = (int) dependency.getHeight() / 2;
        }

        if (avatarHeight == 0) {
            avatarHeight = child.getHeight();
        }

        if (centerX == 0) {
            centerX = (int) (child.getX() + child.getWidth() / 2);
        }

        if (avatarOffset == 0) {
            avatarOffset = context.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material) + (int) finalHeight / 2;
        }

        if (toolbarY == 0) {
            toolbarY = dependency.getY();
        }
        if (scaleRatio == 0) {
            // Example: child height 120, finalHeight 40, toolbarBottomY 300 and toolbarHalfHeight
            // 28 give 80 / 544 ≈ 0.147.
            scaleRatio = (child.getHeight() - finalHeight) / (2 * (toolbarBottomY - toolbarHalfHeight));
        }
    }

    private void loadImageWidth() {
        imageWidth = context.getResources().getDimension(R.dimen.image_width);
    }

    public boolean dependsOnToolbar(CoordinatorLayout parent, CircleImageView child, View dependency) {
        // We only care about changing layout position when the dependency is the Toolbar
        return dependency instanceof Toolbar;
    }

    public boolean updateAvatarPosition(CoordinatorLayout parent, CircleImageView child, View dependency) {
        // Collect important measurements
        captureLayoutValues(child, dependency);

        // Ratio for current Toolbar Y position taking into consideration the scale
        // value to create and accelerated effect
        int toolbarRatio = (int) toolbarY;
        // Equals 1 at the first captured position and falls toward 0 as the toolbar moves up; for
        // example, a first Y of 300 and a current Y of 30 give 0.1, which takes the collapse
        // branch.
        float toolbarAcumulative = dependency.getY() / toolbarRatio;

        if (toolbarAcumulative < scaleRatio) {
            // All this calculations to make the scale size collapse completely on top of the Toolbar title
            float toolbarInverserRatio = scaleRatio - toolbarAcumulative;
            // Runs from 0 at the threshold to 1 when progress reaches 0; with the numbers above,
            // (0.147 − 0.1) / 0.147 ≈ 0.32.
            float toolbarScaleRatio = toolbarInverserRatio / scaleRatio;
            float avatarMargin = (centerX - avatarOffset) * toolbarScaleRatio + child.getHeight() / 2;
            float avatarOverlap = (toolbarBottomY - toolbarHalfHeight) * (1 - toolbarAcumulative) + child.getHeight() / 2;
            child.setX(centerX - avatarMargin);
            child.setY(toolbarBottomY - avatarOverlap);
            // Continuing the example, (120 − 40) × 0.32 ≈ 25.6, so width and height become 94
            // after the int cast.
            float sizeReduction = (avatarHeight - finalHeight) * toolbarScaleRatio;
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            layoutParams.width = (int) (avatarHeight - sizeReduction);
            layoutParams.height = (int) (avatarHeight - sizeReduction);
            child.setLayoutParams(layoutParams);
        } else {
            // Above the threshold the avatar stays at full size and only its Y follows the
            // toolbar; avatarHeight / 2 is integer division.
            float sizeRatio = avatarHeight / 2;
            float avatarOverlap = (toolbarBottomY - toolbarHalfHeight) * (1 - toolbarAcumulative) + sizeRatio;
            child.setX(centerX - child.getWidth() / 2);
            child.setY(toolbarBottomY - avatarOverlap);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            layoutParams.width = avatarHeight;
            layoutParams.height = avatarHeight;
            child.setLayoutParams(layoutParams);
        }

        // Returning true tells CoordinatorLayout that the child's position or size changed.
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependsOnToolbar(parent, (CircleImageView) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateAvatarPosition(parent, (CircleImageView) child, dependency);
    }
}
