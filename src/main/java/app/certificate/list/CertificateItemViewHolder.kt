/*
 * Builds the expandable rows of the certificate list. bindSubItem inflates one sub-item row, sets
 * its text from either the IRPF year or the item title, and appends it to the row's item
 * container; each call adds one more view there. Both the download button and the whole sub-item
 * send clicks to the adapter through CertificateItemClickListener, with 0 for the button and 1 for
 * the row. setExpanded shows or hides the details section and turns the arrow to match.
 */
package app.certificate.list

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.CertificateRowBinding
import es.elvano.app.R
import es.elvano.app.domain.models.certificate.CertificateItem
import es.elvano.app.domain.models.certificate.IrpfCertificateItem
import java.util.Locale

class CertificateItemViewHolder(
    @JvmField val callbacks: CertificateListAdapter,
    @JvmField val binding: CertificateRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * @param item is the certificate item to be bind.
     */
    fun bindSubItem(item: CertificateItem, irpf: IrpfCertificateItem?, anchor: View) {
        // The row is inflated with no parent, so its root's layout_ attributes are not applied;
        // addView below gives it the container's default layout params.
        LayoutInflater.from(anchor.context)
            .inflate(R.layout.row_certificate_list_subitem, null, false)
            .let { subItemLayout ->
                val btCertificateListRowDownload =
                    subItemLayout.findViewById<AppCompatImageButton>(R.id.btCertificateListRowDownload)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                subItemLayout.resources.getResourceName(R.id.btCertificateListRowDownload)
                        )

                val tvCertificateListRowDescription =
                    subItemLayout.findViewById<TextView>(R.id.tvCertificateListRowDescription)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                subItemLayout.resources.getResourceName(R.id.tvCertificateListRowDescription)
                        )

                // A non-null irpf always wins and only its cyear is shown. Otherwise the title
                // goes in with its first letter lowercased, so "Tax certificate" becomes "tax
                // certificate".
                val descriptionText = irpf?.let { anchor.context.getString(R.string.certificates_item_download_irpf_description, it.cyear) }
                    ?: anchor.context.getString(R.string.certificates_item_download_description, item.title.replaceFirstChar { it.lowercase(Locale.getDefault()) })

                tvCertificateListRowDescription.text = descriptionText

                // Both listeners carry the same item and irpf; only the trailing code tells the
                // adapter which view was tapped.
                btCertificateListRowDownload.setOnClickListener(
                    CertificateItemClickListener(callbacks, item, irpf, 0)
                )
                subItemLayout.setOnClickListener(
                    CertificateItemClickListener(callbacks, item, irpf, 1)
                )
                binding.itemContainer.addView(subItemLayout)
            }
    }

    /**
     * Manage expand / collapse action of the certificate item.
     * @param expand is true when certificate details are expanding.
     * @param animate is true if animation should be applied.
     */
    fun setExpanded(expand: Boolean, animate: Boolean) {
        // A duration of 0 makes the arrow jump straight to 180 or 0 degrees, so both paths end in
        // the same state whether or not animate is set.
        if (expand) {
            binding.details.visibility = View.VISIBLE
            binding.arrow.animate().rotation(180f).setDuration(if (animate) 200L else 0L).start()
        } else {
            binding.details.visibility = View.GONE
            binding.arrow.animate().rotation(0f).setDuration(if (animate) 200L else 0L).start()
        }
    }
}
