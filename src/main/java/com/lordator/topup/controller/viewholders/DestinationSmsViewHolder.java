package com.lordator.topup.controller.viewholders;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.SimpleTextWatcher;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.viewmodel.ChargeViewModel;

public class DestinationSmsViewHolder extends BaseViewHolder<Void> {
  @BindView(R.id.edit_text) EditText editText;

  public DestinationSmsViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  /**
   * Every edit is copied into the view model's SMS text, so the model holds the text without a
   * separate save step.
   */
  private static void saveText(ChargeViewModel chargeViewModel, Editable editable) {
    chargeViewModel.setSmsText(editable.toString());
  }

  @Override
  public void bindContent() {
    ChargeViewModel chargeViewModel = activity.getBaseActivity().getViewModel(ChargeViewModel.class);

    editText.addTextChangedListener(
        (SimpleTextWatcher) editable -> saveText(chargeViewModel, editable)
    );
    // The watcher is attached first, so this setText also fires it and writes the same text
    // back.
    editText.setText(chargeViewModel.getSmsText());
  }

}
