/*
 * Shows a list of Book rows in one of three layouts: an ad slot for any book whose model id is 1,
 * a subject row when the adapter type is 2, and a PDF row for any other type. Subject taps and
 * article-mode taps go to CustomClickListener. Other PDF taps open the file through
 * ContentNavigator, first recording a download in BooksDbHelper on a background task when the book
 * is not yet downloaded. A delete icon appears only on downloaded PDF rows and only after a
 * DeleteListener has been set.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.core.LayoutIds;
import app.core.NcertSdk;
import app.core.R;
import app.data.BooksDbHelper;
import app.data.ContentNavigator;
import app.model.Book;
import app.model.Category;

/**
 * Rows of books: subjects (type 2, a tap goes to the click listener) or PDFs (type 3, a tap
 * downloads and opens the PDF, or goes to the click listener for articles; a downloaded PDF can be
 * deleted). A book with model id 1 is an ad slot.
 */
public class PdfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface CustomClickListener {
        void onCustomClick(int position);
    }

    public interface DeleteListener {
        void onDeleteRequested(int position);
    }

    /**
     * Chosen per row from the model id, regardless of the adapter type.
     */
    private static final int TYPE_AD = 1;
    /**
     * Any adapter type other than this one is drawn and handled as a PDF row.
     */
    private static final int TYPE_SUBJECT = 2;

    private final Activity activity;
    private final ArrayList<Book> list;
    /**
     * Fixed for the whole list; only ad rows override it per item.
     */
    private final int type;
    private final CustomClickListener clickListener;
    /**
     * Can be replaced later through setCategoryTitle, for example when a downloaded list mixes
     * categories; rows pick the new value up when they are bound again.
     */
    private String categoryTitle;
    private final String host;
    private boolean showArticles;
    /**
     * Null until set; while it is null, no delete icon is shown, so delete taps cannot reach it.
     */
    private DeleteListener deleteListener;

    public PdfAdapter(Activity activity, Category category, ArrayList<Book> list, int type,
                      CustomClickListener clickListener, String categoryTitle, String host) {
        this.activity = activity;
        this.list = list;
        this.type = type;
        this.clickListener = clickListener;
        this.categoryTitle = categoryTitle;
        this.host = host;
    }

    public void setShowArticles(boolean showArticles) {
        this.showArticles = showArticles;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a book with model id 1 gets TYPE_AD, and any other book gets the adapter's
        // own type.
        return list.get(position).getModelId() == 1 ? TYPE_AD : type;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            return new AdHolder(inflater.inflate(R.layout.ncert_item_ad, parent, false));
        }
        // The subject and PDF layouts share BookHolder, so views one layout lacks come back null
        // from findViewById.
        return new BookHolder(inflater.inflate(viewType == TYPE_SUBJECT ? R.layout.ncert_item_subject
                : R.layout.ncert_item_pdf, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdHolder) {
            // The ad row's root view is cast to RelativeLayout, so the ad layout's root must be
            // one.
            ContentNavigator.bindNativeAdDelayed(activity, (RelativeLayout) holder.itemView, true, LayoutIds.nativeAdLayout);
            return;
        }
        BookHolder bookHolder = (BookHolder) holder;
        Book book = list.get(position);
        bookHolder.tvSerial.setText(book.getSerialNo());
        bookHolder.tvTitle.setText(book.getTitle());
        if (type == TYPE_SUBJECT) {
            // Subject rows only show the downloaded mark and stop here, because the category,
            // date, status and delete views belong to the PDF layout.
            bookHolder.ivDownloaded.setVisibility(book.isDownloaded() ? View.VISIBLE : View.GONE);
            return;
        }
        bookHolder.tvCategory.setText(categoryTitle);
        // Hidden when the title is null or empty, so no blank line is left on the row.
        bookHolder.tvCategory.setVisibility(TextUtils.isEmpty(categoryTitle) ? View.GONE : View.VISIBLE);
        bookHolder.tvDate.setText(ContentNavigator.formatDate(book.getUpdatedAt()));
        // Article mode always reads "Read". Otherwise the label follows the download flag: a
        // downloaded book reads "Open" and any other book reads "Download".
        bookHolder.tvStatus.setText(showArticles ? "Read" : book.isDownloaded() ? "Open" : "Download");
        // Needs both a downloaded file and a delete listener; for example, a downloaded book in a
        // list with no listener shows no icon.
        bookHolder.ivDelete.setVisibility(book.isDownloaded() && deleteListener != null ? View.VISIBLE : View.GONE);
    }

    private void openPdf(final Book book) {
        if (!book.isDownloaded()) {
            // The downloads page lists the books stored with status 3, under their title.
            TaskRunner.getInstance().executeAsync(new Callable<Void>() {
                @Override
                public Void call() {
                    final BooksDbHelper dbHelper = NcertSdk.requireInstance().getDatabase();
                    dbHelper.runInTransaction(new Callable<Void>() {
                        @Override
                        public Void call() {
                            dbHelper.updateDownloadPath(book.getId(), book.getTitle(), 3);
                            return null;
                        }
                    });
                    return null;
                }
            });
        }
        // This runs right away, without waiting for the status write above, so opening the file
        // does not depend on the database update.
        ContentNavigator.openPdf(activity, book.getId(), book.getTitle(), book.getPdfUrl(), host);
    }

    class AdHolder extends RecyclerView.ViewHolder {
        AdHolder(View itemView) {
            super(itemView);
        }
    }

    class BookHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tvSerial, tvTitle, tvCategory, tvDate, tvStatus;
        final View ivDownloaded, ivDelete;

        BookHolder(View itemView) {
            super(itemView);
            tvSerial = itemView.findViewById(R.id.tvSerial);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            ivDownloaded = itemView.findViewById(R.id.ivDownloaded);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            itemView.setOnClickListener(this);
            // The subject layout may have no delete view, so the listener is attached only when
            // the view exists.
            if (ivDelete != null) {
                ivDelete.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Ignores taps on a holder that is no longer attached to a list position.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v.getId() == R.id.ivDelete) {
                // Reachable only when the icon is visible, which requires a set deleteListener.
                deleteListener.onDeleteRequested(position);
            } else if (type == TYPE_SUBJECT || showArticles) {
                clickListener.onCustomClick(position);
            } else {
                // PDF rows outside article mode open the file directly instead of calling the
                // click listener.
                openPdf(list.get(position));
            }
        }
    }
}
