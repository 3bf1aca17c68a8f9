/*
 * Renders an event as a Material card. EventCard turns the start and end millis into Dates, reads
 * the current Context, and wraps EventCardContent in a rounded, elevated Card, forwarding every
 * styling flag and callback unchanged. EventCardContent lays out a header row with the category
 * and optional add-to-calendar and delete buttons, then the title and date range, and in the full
 * layout the longer text fields. Both buttons draw their icons through small callable classes that
 * are built and invoked on the spot.
 */
package com.alletia.scomposecomponents.components

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alletia.scomposecore.ui.modifiers.conditional
import com.alletia.skotlinextensions.toString
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alletia.scomposecomponents.R
import com.alletia.skotlinextensions.addEventToCalendar
import java.util.Date

/**
 * Times arrive as epoch milliseconds, and endMillis falls back to startMillis, so the card shows a
 * single date. Unless overridden, add-to-calendar calls addEventToCalendar with the start, title,
 * description and notes. That lambda is remembered against those four values, so it stays the same
 * object across recompositions while they do not change.
 */
@Composable
fun EventCard(
  title: String,
  description: String,
  category: String,
  startMillis: Long,
  modifier: Modifier = Modifier,
  endMillis: Long = startMillis,
  location: String? = null,
  notes: String? = null,
  addToCalendarIconTint: Color = Color.Transparent,
  titleColor: Color = MaterialTheme.colors.primary,
  backgroundColor: Color = MaterialTheme.colors.background,
  contentColor: Color = MaterialTheme.colors.onBackground,
  onDeleteClick: (() -> Unit)? = null,
  showAddToCalendar: Boolean = true,
  onAddToCalendar: (Context) -> Unit = remember (startMillis, title, description, notes){
    { context: Context ->
      context.addEventToCalendar(startMillis, title, description, notes)
    }
  },
  @DrawableRes addToCalendarIcon: Int = R.drawable.add_calendar_placeholder,
  deleteEventIconTint: Color = MaterialTheme.colors.primary,
  categoryColor: Color = MaterialTheme.colors.primary,
  isHighlighted: Boolean = false,
  isCompact: Boolean = false,
  isSelected: Boolean = false,
  onClick: (() -> Unit)? = null,
  deleteEventIcon: ImageVector = Icons.Outlined.Delete
) {
  // This uses the same 16dp radius as the shape built in EventCardContent, so the highlight border
  // and selection tint follow the card's corners.
  val shape = RoundedCornerShape(16.dp)
  // The Context is read here, during composition, because the click handler runs later, outside
  // composition, where LocalContext cannot be read. This captured Context is what onAddToCalendar
  // receives.
  val context = LocalContext.current
  val startDate = Date(startMillis)
  val endDate = Date(endMillis)

  Card(
    modifier = modifier,
    shape = shape,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    elevation = 6.dp
  ) {
    EventCardContent(
      title = title,
      description = description,
      category = category,
      location = location,
      notes = notes,
      startDate = startDate,
      endDate = endDate,
      context = context,
      titleColor = titleColor,
      categoryColor = categoryColor,
      contentColor = contentColor,
      addToCalendarIcon = addToCalendarIcon,
      addToCalendarTint = addToCalendarIconTint,
      onAddToCalendar = onAddToCalendar,
      onDeleteClick = onDeleteClick,
      deleteEventIconTint = deleteEventIconTint,
      showAddToCalendar = showAddToCalendar,
      onClick = onClick,
      isHighlighted = isHighlighted,
      isCompact = isCompact,
      isSelected = isSelected,
      deleteIcon = deleteEventIcon
    )
  }
}

@Preview(name = "Light Mode")
@Preview(
  name = "Dark Mode",
  uiMode = UI_MODE_NIGHT_YES
)
@Composable
fun EventCardPreview() {
  Surface {
  }
}

/**
 * The inside of [EventCard]: category and actions on top, then title, dates, and (unless compact)
 * description, location and notes. A highlighted card gets a border, a selected one a tinted
 * background; the whole card reports [onClick] when one is given.
 */
@Composable
private fun EventCardContent(
  title: String,
  description: String,
  category: String,
  location: String?,
  notes: String?,
  startDate: Date,
  endDate: Date,
  context: Context,
  titleColor: Color,
  categoryColor: Color,
  contentColor: Color,
  @DrawableRes addToCalendarIcon: Int,
  addToCalendarTint: Color,
  onAddToCalendar: (Context) -> Unit,
  onDeleteClick: (() -> Unit)?,
  deleteEventIconTint: Color,
  showAddToCalendar: Boolean,
  onClick: (() -> Unit)?,
  isHighlighted: Boolean,
  isCompact: Boolean,
  isSelected: Boolean,
  deleteIcon: ImageVector,
) {
  val shape = RoundedCornerShape(16.dp)
  // Border, tint and clickable all come before padding, so the outline, background and touch area
  // cover the whole padded card rather than only the text.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .conditional(isHighlighted) { border(BorderStroke(2.dp, titleColor), shape) }
      .conditional(isSelected) { background(titleColor.copy(alpha = 0.1f), shape) }
      .conditional(onClick != null) { clickable { onClick?.invoke() } }
      .padding(horizontal = 16.dp, vertical = if (isCompact) 8.dp else 12.dp),
    verticalArrangement = Arrangement.spacedBy(4.dp)
  ) {
    // The category takes weight 1f, so it fills the leftover width and pushes the action buttons
    // to the right end of the row.
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(
        text = category,
        modifier = Modifier.weight(1f),
        color = categoryColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
      )
      if (showAddToCalendar) {
        IconButton(onClick = { onAddToCalendar(context) }) {
          // The icon class is built with the resource and tint and called at once, emitting its
          // image as the button's content.
          EventCardAddToCalendarIcon(addToCalendarIcon, addToCalendarTint)()
        }
      }
      // There is no delete button when onDeleteClick is null; otherwise the caller's lambda
      // becomes the click handler as is.
      onDeleteClick?.let {
        IconButton(onClick = it) {
          EventCardDeleteIcon(deleteIcon, deleteEventIconTint)()
        }
      }
    }
    Text(text = title, color = titleColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    val start = startDate.toString("dd/MM/yyyy HH:mm")
    val end = endDate.toString("dd/MM/yyyy HH:mm")
    // Both ends use the same pattern. With the default endMillis equal to startMillis the strings
    // match and one date appears, while an end an hour later gives "start - end".
    Text(text = if (end == start) start else "$start - $end", color = contentColor, fontSize = 13.sp)
    // The compact layout keeps only the header, title and dates, with 8dp instead of 12dp of
    // vertical padding. An empty description is skipped, but location and notes appear whenever
    // they are non-null, even if empty, and notes are dimmed to 70% alpha.
    if (!isCompact) {
      if (description.isNotEmpty()) Text(text = description, color = contentColor, fontSize = 14.sp)
      location?.let { Text(text = it, color = contentColor, fontSize = 13.sp) }
      notes?.let { Text(text = it, color = contentColor.copy(alpha = 0.7f), fontSize = 13.sp) }
    }
  }
}
