/*
 * Lists languages with a name and a flag, and reports which one the user taps. The list is given
 * at construction and bound by position. Each holder's click handler looks up the language at its
 * current adapter position and passes it, with that position, to the LanguageSelectListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.entities.Language;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private Context context;
    private List<Language> languages;

    private LanguageSelectListener listener;

    public LanguageAdapter(Context context, List<Language> languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return languages != null ? languages.size() : 0;
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.bind(languages.get(position));
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language_popup, parent, false));
    }

    public void setOnLanguageSelectedListener(LanguageSelectListener listener) {
        this.listener = listener;
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView flagView;
        private TextView nameView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            this.flagView = itemView.findViewById(R.id.ivFlag);
            nameView = itemView.findViewById(R.id.tvLanguage);
            // The listener must be set before any row is tapped, as it is called here without a
            // null check.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's position at tap time, so the reported
                    // language follows the row even after rebinding.
                    listener.onLanguageSelected(languages.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }

        public void bind(Language language) {
            nameView.setText(language.getName());

            // Each listed language type sets its own flag. A type with no case keeps the flag of
            // whatever language the recycled view showed before.
            switch (language.getLanguageType()) {
                case VIETNAMESE:
                    flagView.setImageResource(R.drawable.ic_flag_vn);
                    break;
                case ENGLISH:
                    flagView.setImageResource(R.drawable.ic_flag_en);
                    break;
                case INDONESIA:
                    flagView.setImageResource(R.drawable.ic_flag_indonesia);
                    break;
                case THAI:
                    flagView.setImageResource(R.drawable.ic_flag_thai);
                    break;
                case LAOS:
                    flagView.setImageResource(R.drawable.ic_flag_lao);
                    break;
                case CAMBODIA:
                    flagView.setImageResource(R.drawable.ic_flag_cam);
                    break;
                case GERMANY:
                    flagView.setImageResource(R.drawable.ic_flag_de);
                    break;
            }
        }
    }

    /**
     * Called with the tapped language and its position in the list.
     */
    public interface LanguageSelectListener {
        void onLanguageSelected(Language language, int position);
    }
}
