/*
 * Inflates two data-binding layouts under Robolectric with the app theme and checks the generated
 * bindings. The language-select binding must send its back-button click to whichever presenter is
 * set on it. Under the land qualifier, DataBindingUtil must return the landscape-specific result
 * binding class.
 */
package com.gartevia.onscreentranslator;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.gartevia.onscreentranslator.contract.LanguageSelectContract;
import com.gartevia.onscreentranslator.databinding.ActivityLanguageSelectBinding;
import com.gartevia.onscreentranslator.databinding.ActivityResultBindingLandImpl;
import com.gartevia.onscreentranslator.vo.LanguageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Layouts inflated through DataBindingUtil: the mapper, the layout tags and the binding classes. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {
    /**
     * The application context is wrapped with R.style.AppTheme so that theme attributes used by
     * the layouts resolve when views are inflated.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));

    @Test
    public void languageSelectBackButtonCallsPresenterBack() {
        ActivityLanguageSelectBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.activity_language_select, null, false);
        // A one-element array lets the anonymous presenter set a flag that the test can read,
        // because any local it captures must be effectively final.
        boolean[] back = {false};
        binding.setPresenter(new LanguageSelectContract.Presenter() {
            @Override public void subscribe() { }
            @Override public void select(LanguageModel item) { }
            @Override public LanguageModel getSelectedModel() { return null; }
            @Override public void back() { back[0] = true; }
        });
        // Data binding applies variables lazily, so the pending bindings are flushed here to
        // attach the presenter's click handler before the button is clicked.
        binding.executePendingBindings();

        binding.btnBack.performClick();

        assertTrue(back[0]);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeResultLayoutGetsItsOwnBinding() {
        // The instanceof check needs the concrete generated class, which tells which layout
        // variant the land qualifier selected.
        Object binding = DataBindingUtil.inflate(inflater, R.layout.activity_result, null, false);

        assertTrue(binding instanceof ActivityResultBindingLandImpl);
    }
}
