/*
 * Shows spinner choices as text rows with a text filter. items is the displayed list, changed in
 * place, and allItems is a copy taken at construction from which filter and reset rebuild it.
 * filter also switches between the list and an empty-state text view. Each row's tap creates a
 * SpinnerItemClickAction holding the row's index in the current displayed list.
 */
package adapters;

import app.layout.TitleRowBinding;
import app.fonts.FontManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import eferdowsi.app.R;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;

import java.util.ArrayList;
import java.util.List;

public final class FilterableSpinnerAdapter extends RecyclerView.Adapter {

    /**
     * The caller's own list, cleared and refilled by filter and reset, so it must be mutable and
     * the caller sees the changes.
     */
    public final List<String> items;
    /**
     * Copied once in the constructor; items added to the caller's list later are dropped at the
     * next filter or reset.
     */
    public final ArrayList<String> allItems;
    public final AppCompatActivity activity;
    public final AppConfig appConfig;
    public final AppText appText;
    public final FontManager fontManager;
    public final boolean isRtl;
    public final TextView emptyView;
    public final ViewGroup parent;
    public final RecyclerView recyclerView;

    public interface SpinnerCallback{}
    /**
     * Null until set from outside. SpinnerItemClickAction casts it to PromptDialogCallback and
     * does nothing while it is null.
     */
    public SpinnerCallback listener;

    public FilterableSpinnerAdapter(ViewGroup parent, List<String> items, RootConfig rootConfig,
                             FontManager fontManager, AppCompatActivity activity,
                             boolean isRtl, TextView emptyView, RecyclerView recyclerView) {
        this.items = items;
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
        this.fontManager = fontManager;
        this.activity = activity;
        this.isRtl = isRtl;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.parent = parent;

        allItems = new ArrayList<>();
        allItems.addAll(items);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SpinnerViewHolder selectedHolder =
                (SpinnerViewHolder) holder;
        // Holders are kept out of the recycled pool, so each one is used for one row only.
        selectedHolder.setIsRecyclable(false);
        bindItem(selectedHolder, position);
    }

    private void bindItem(SpinnerViewHolder holder, int position) {
        // Text and click index come from the holder's adapter position, which is the index within
        // the currently displayed items.
        String item = items.get(holder.getAdapterPosition());
        int index = holder.getAdapterPosition();
        holder.binding.titleText.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        holder.binding.titleText.setTextColor(AppUtils.textColor(5, activity,appConfig.getAppEnvironmentTextColor(), isRtl));
        holder.binding.titleText.setText(item);
        holder.binding.titleText.setOnClickListener(new SpinnerItemClickAction(holder, index));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_spinner_row, parent, false);
        LinearLayout rootLayout = (LinearLayout) view;
        // The title view is looked up by id by hand. If the layout lacks it, a
        // NullPointerException naming the resource is thrown at inflation.
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, androidx.core.R.id.title);
        if (titleText == null) {
            String resourceName = view.getResources().getResourceName(androidx.core.R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TitleRowBinding binding = new TitleRowBinding(rootLayout, titleText);
        return new SpinnerViewHolder(binding);
    }

    public final class SpinnerViewHolder extends RecyclerView.ViewHolder {
        public final TitleRowBinding binding;
        // owning adapter, read by the click action
        final FilterableSpinnerAdapter adapter = FilterableSpinnerAdapter.this;

        public SpinnerViewHolder(@NonNull TitleRowBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public void filter(String query) {
        this.items.clear();
        // An empty query restores the full list.
        if (query.isEmpty()) {
            this.items.addAll(allItems);
        } else {
            // Matching is case-insensitive substring search, so the query "Ab" matches "cab". A
            // null query throws at isEmpty.
            String lowerCaseQuery = query.toLowerCase();

            for (String item : allItems) {
                if (item.toLowerCase().contains(lowerCaseQuery) || item.toLowerCase().contains(lowerCaseQuery)) {
                    this.items.add(item);
                }
            }
        }

        // With no matches the no-item text is shown in place of the list.
        if (this.items.size() <= 0){
            emptyView.setText(appText.getNoItemFound());
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        notifyDataSetChanged();
    }

    /**
     * Restores every item and the list view without rebuilding the empty-state text.
     */
    public void reset(){

        items.clear();
        items.addAll(allItems);

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        notifyDataSetChanged();

    }

}
