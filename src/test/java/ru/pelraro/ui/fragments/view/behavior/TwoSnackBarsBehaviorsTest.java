package ru.pelraro.ui.fragments.view.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.snackbar.LeelooSnackBarLayout;
import ru.pelraro.ui.MassOperationsToolBar;

@RunWith(RobolectricTestRunner.class)
public class TwoSnackBarsBehaviorsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final CoordinatorLayout parent = new CoordinatorLayout(context);

    @Test
    public void buttonRisesAboveTheMailSnackBarLessItsMarginAndComesBackWhenItGoes() {
        FrameLayout root = new FrameLayout(context);
        LeelooSnackBarLayout snackBar = new LeelooSnackBarLayout(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(100, 100);
        params.bottomMargin = 10;
        root.addView(snackBar, params);
        snackBar.layout(0, 0, 100, 100);
        View button = new View(context);
        FloatingBtnDefaultBehavior behavior = new FloatingBtnDefaultBehavior(context, null);

        assertTrue(behavior.layoutDependsOn(parent, button, snackBar));
        behavior.onDependentViewChanged(parent, button, snackBar);
        assertEquals(-110f, button.getTranslationY(), 0f);

        root.removeView(snackBar);
        behavior.onDependentViewRemoved(parent, button, snackBar);
        assertEquals(0f, button.getTranslationY(), 0f);
    }

    @Test
    public void snackBarSitsAboveTheShownToolbarAndRestsWhenItIsHidden() {
        int shadow = context.getResources().getDimensionPixelOffset(R.dimen.massive_toolbar_shadow_length);
        MassOperationsToolBar toolbar = new MassOperationsToolBar(context);
        toolbar.layout(0, 0, 100, 200);
        View snackBar = new View(context);
        snackBar.layout(0, 0, 100, 100);
        SnackbarBehaivor behavior = new SnackbarBehaivor(context);
        assertTrue(behavior.layoutDependsOn(parent, snackBar, toolbar));

        behavior.onDependentViewChanged(parent, snackBar, toolbar);
        assertEquals(-100f - shadow, snackBar.getTranslationY(), 0f);

        toolbar.setTranslationY(200);
        behavior.onDependentViewChanged(parent, snackBar, toolbar);
        assertEquals(0f, snackBar.getTranslationY(), 0f);
    }

    @Test
    public void listIsPaddedByWhatTheToolbarOrTheBottomBarCovers() {
        int shadow = context.getResources().getDimensionPixelOffset(R.dimen.massive_toolbar_shadow_length);
        FrameLayout container = new FrameLayout(context);
        View list = new View(context);
        container.addView(list);
        list.layout(0, 0, 100, 1000);
        MassOperationsToolBar toolbar = new MassOperationsToolBar(context);
        toolbar.layout(0, 900, 100, 1000);
        View bottomBar = new View(context);
        bottomBar.setId(R.id.coordinator_bottom_app_bar);
        bottomBar.layout(0, 940, 100, 1000);
        MailsListBehavior behavior = new MailsListBehavior(context, null);
        assertTrue(behavior.layoutDependsOn(parent, container, toolbar));
        assertTrue(behavior.layoutDependsOn(parent, container, bottomBar));

        behavior.onDependentViewChanged(parent, container, toolbar);
        assertEquals(100 - shadow, list.getPaddingBottom());

        behavior.onDependentViewChanged(parent, container, bottomBar);
        assertEquals(60, list.getPaddingBottom());
    }
}
