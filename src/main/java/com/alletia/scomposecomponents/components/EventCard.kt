package com.alletia.scomposecomponents.components

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.annotation.DrawableRes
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
 * Card for one event. endMillis defaults to startMillis, so an event given only a start is treated
 * as zero-length. The default onAddToCalendar is remembered on startMillis, title, description and
 * notes, so it is rebuilt when one of those changes; location and endMillis are not passed to the
 * calendar call.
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
  val shape = RoundedCornerShape(16.dp)
  // Taken here and handed down so the add-to-calendar callback receives the current composition's
  // Context rather than holding one itself.
  val context = LocalContext.current
  // Millisecond epoch values are wrapped as Date for the content; a negative value gives a date
  // before 1970.
  val startDate = Date(startMillis)
  val endDate = Date(endMillis)

  // Colors are applied on the Card and contentColor is also passed down, so inner text and icons
  // can use it explicitly.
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

/**
 * Two previews render the same composable in light and dark UI mode.
 */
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
