/*
 * Shows a list of languages in a RecyclerView, diffing each submitted list and choosing a layout
 * per row from the model's selected flag. Rows marked selected use the selected-item binding and
 * take no clicks; other rows forward a tap to the presenter's select. The adapter never changes
 * the selected flag itself, so a new selection shows only once a new list is submitted.
 */
package com.gartevia.onscreentranslator.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.onscreentranslator.contract.LanguageSelectContract;
import com.gartevia.onscreentranslator.databinding.ListItemLanguageBinding;
import com.gartevia.onscreentranslator.databinding.ListItemLanguageSelectedBinding;
import com.gartevia.onscreentranslator.vo.LanguageModel;

public class LanguageAdapter extends ListAdapter<LanguageModel, RecyclerView.ViewHolder> {

    private LanguageSelectContract.Presenter presenter;

    public LanguageAdapter(LanguageSelectContract.Presenter presenter) {
        super(new LanguageDiffCallback());
        this.presenter = presenter;
    }

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder; any code
     * other than TYPE_NORMAL builds a selected row.
     */
    private static final int TYPE_SELECTED = 0;
    private static final int TYPE_NORMAL = 1;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            ListItemLanguageBinding languageBinding = ListItemLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LanguageHolder(languageBinding);
        }
        ListItemLanguageSelectedBinding itemLanguageSelectedBinding = ListItemLanguageSelectedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SelectedHolder(itemLanguageSelectedBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the view type, decides which bind runs, so onCreateViewHolder must
        // keep pairing each type with its holder.
        LanguageModel model = getItem(position);

        if (holder instanceof LanguageHolder) {
            ((LanguageHolder) holder).bind(model, presenter);
        } else {
            ((SelectedHolder) holder).bind(model);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A row whose model has selected set to true gets TYPE_SELECTED, so flipping the flag
        // changes which layout the row uses.
        return getItem(position).selected ? TYPE_SELECTED : TYPE_NORMAL;
    }

    private static class LanguageHolder extends RecyclerView.ViewHolder {
        ListItemLanguageBinding binding;

        public LanguageHolder(ListItemLanguageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(LanguageModel model, LanguageSelectContract.Presenter presenter) {
            binding.setModel(model);
            binding.executePendingBindings();
            // The listener is set again on every bind, so a recycled row reports the model it
            // shows now, not an earlier one.
            binding.getRoot().setOnClickListener(v -> presenter.select(model));

        }
    }

    private static class SelectedHolder extends RecyclerView.ViewHolder {
        ListItemLanguageSelectedBinding binding;

        public SelectedHolder(ListItemLanguageSelectedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(LanguageModel model) {
            binding.setModel(model);
            binding.executePendingBindings();
        }
    }

    /**
     * Items match only when they are the same object, and contents match when their codes are
     * equal. A new object with the same code is therefore treated as a removal plus an insertion,
     * not as an update.
     */
    private static class LanguageDiffCallback extends DiffUtil.ItemCallback<LanguageModel> {

        @Override
        public boolean areItemsTheSame(@NonNull LanguageModel oldItem, @NonNull LanguageModel newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull LanguageModel oldItem, @NonNull LanguageModel newItem) {
            return oldItem.code.equals(newItem.code);
        }
    }
}
