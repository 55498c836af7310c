/*
 * Hosts the offline bonus screen. It registers for bonus answers from the shared data manager and
 * fetches them on first creation. onBonusesLoaded then adds one fragment for the first bonus, and
 * the fragment reports barcode taps back through onBarcodeRequested. The toolbar manager built
 * here is handed to the fragment through ToolbarManagerResolver.
 */
package ru.pelraro.ui.bonus;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.my.mail.R;

import java.util.List;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.bonus.model.Bonus;
import ru.pelraro.ui.bonus.model.PromoCode;
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;

/**
 * The offline bonus screen's host: it asks the data manager for the account's bonuses and shows
 * the first one, under its own title (with none, the screen stays empty under it, as the fragment
 * leaves it); a tapped barcode is shown large, with its code, in a dialog.
 */
public class BonusActivity extends AppCompatActivity implements BonusScreenFragment.BarcodeClickListener,
        ToolbarManagerResolver, DataManager.BonusesListener {

    private ToolbarManager toolbarManager;
    private DataManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bonus_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar manager is built from the theme's toolbar configuration around this
        // activity's toolbar.
        toolbarManager = new ToolbarManagerFactory().create(this, new ThemeConfigToolbarConfigurationCreator(this).create(), toolbar);
        setTitle(R.string.bonus_offline_toolbar_title);
        dataManager = CommonDataManager.getInstance(this);
        // The listener is registered before the fetch starts and removed in onDestroy.
        dataManager.addBonusesListener(this);
        // Fetches only on first creation; after a recreation the restored fragment already shows
        // the bonus.
        if (savedInstanceState == null) {
            dataManager.fetchBonuses();
        }
    }

    @Override
    protected void onDestroy() {
        dataManager.removeBonusesListener(this);
        super.onDestroy();
    }

    @Override
    public void onBonusesLoaded(List<Bonus> bonuses) {
        // An empty list adds nothing. An existing fragment, whether restored or from an earlier
        // answer, blocks a second one, so only the first bonus of the first answer is shown.
        if (!bonuses.isEmpty() && getSupportFragmentManager().findFragmentById(R.id.bonus_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.bonus_container, BonusScreenFragment.Companion.newInstance(bonuses.get(0)))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBarcodeRequested(PromoCode code) {
        ImageView barcode = new ImageView(this);
        // With onlyRetrieveFromCache, the barcode appears only if Glide already holds it in its
        // cache; no network load is made, and otherwise the view stays empty.
        Glide.with(this).load(code.getBarcode()).apply(new RequestOptions().onlyRetrieveFromCache(true)).into(barcode);
        // The dialog's title is the promo code text, and its OK button only closes it.
        new AlertDialog.Builder(this)
                .setTitle(code.getCode())
                .setView(barcode)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public ToolbarManager getToolbarManager() {
        return toolbarManager;
    }
}
