/*
 * Shows a list of Document rows, each showing its strTitle and forwarding card clicks to a
 * DocumentListener. setItems diffs the held list against the new one by id and by equality,
 * replaces the contents, then sends only the changed positions to the RecyclerView.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.databinding.RowDocumentBinding
import com.alletia.clubin.model.Document
import com.alletia.skotlinextensions.setString

class FirstTeamDocumentAdapter(private val listener: DocumentListener) :
    RecyclerView.Adapter<FirstTeamDocumentAdapter.ViewHolder>() {

  interface DocumentListener {
    fun onClick(item: Document)
  }

  /**
   * The adapter owns this list. Callers see it read-only through items and can change it only
   * through setItems.
   */
  private val mItems = mutableListOf<Document>()

  val items: List<Document> get() = mItems

  private fun getItem(position: Int) = items[position]

  fun setItems(items: List<Document>) {
    // The callback holds a reference to mItems itself, so the diff must be calculated here, before
    // clear() empties that same list.
    val diffCallback = DocumentDiffCallback(mItems, items)
    val diffResult = DiffUtil.calculateDiff(diffCallback)

    mItems.clear()
    mItems += items
    // The updates are dispatched after the contents are replaced, so any rebind they trigger reads
    // the new items.
    diffResult.dispatchUpdatesTo(this)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ViewHolder {
    val binding = RowDocumentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int,
  ) {
    holder.bind(getItem(position))
  }

  override fun getItemCount(): Int = items.size

  inner class ViewHolder(private val binding: RowDocumentBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Document) = binding.apply {
      this.card.setOnClickListener {
        listener.onClick(item)
      }
      // The document title is written into the view named date.
      this.date.setString(item.strTitle)
    }
  }

  inner class DocumentDiffCallback(
    private val oldList: List<Document>,
    private val newList: List<Document>,
  ) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(
      oldItemPosition: Int,
      newItemPosition: Int,
    ): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(
      oldItemPosition: Int,
      newItemPosition: Int,
    ): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
  }
}
