package com.alletia.sbaseobjects.objects

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.alletia.sbaseobjects.R
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * NotificationDrawable es un Drawable que dibuja un "badge" circular con un número (count).
 * Se puede utilizar, por ejemplo, para mostrar sobre un ícono de menú el número de notificaciones.
 *
 * @param context  Contexto necesario para obtener recursos (colores, dimensiones, etc).
 * @param colorRes Recurso de color (id) usado para el fondo del badge.
 */
class NotificationDrawable(
    private val context: Context,
    @ColorRes private val colorRes: Int
): Drawable() {

    // Contador que se mostrará en el badge. 0 => no se dibuja.
    private var mCount: Int = 0

    // Bandera que indica si realmente debe dibujarse (count != 0).
    private var mWillDraw: Boolean = false

    // Color real en formato Int, derivado de colorRes, se calcula la primera vez que se usa.
    private val badgeColor by lazy { ContextCompat.getColor(context,colorRes) }

    // Campo privado: dimensión del texto leído desde recursos (R.dimen.badge_text_size).
    // Se calcula de forma diferida.
    private val mTextSize: Float by lazy {
        context.resources.getDimension(R.dimen.badge_text_size)
    }

    // Paint para el fondo del badge (interior).
    private val mBadgePaint: Paint by lazy {
        Paint().apply {
            color = badgeColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    // Paint para el ‘borde’ del badge (círculo más grande, dibujado primero).
    private val mBadgeBorderPaint: Paint by lazy {
        Paint().apply {
            color = badgeColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    // Paint para el texto, color blanco (Color.WHITE).
    private val mTextPaint: Paint by lazy {
        Paint().apply {
            color = Color.WHITE
            typeface = Typeface.DEFAULT
            textSize = mTextSize
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    // Rect para el cálculo de bounding-box del texto, se reutiliza en draw().
    private val mTxtRect = Rect()

    override fun draw(canvas: Canvas) {
        // Si no debe dibujarse (count en 0), salimos.
        if (!mWillDraw) return

        // 1) Convertimos el contador a string.
        val count = mCount.toString()
        val bounds = bounds

        // 2) Calculamos el ancho y el alto del drawable.
        val width  = bounds.right.toFloat()  - bounds.left
        val height = bounds.bottom.toFloat() - bounds.top
        // Radius is a quarter of the larger side; e.g. 48x48 bounds give 12.
        val radius = max(width, height) / 2f / 2f

        // 3) Definimos x,y para el centro del círculo (aprox en la esquina superior derecha).
        //    Los desplazamientos de 1 y 5 px acomodan mejor el badge.
        val cx = width - radius - 1 + 5
        val cy = radius - 5

        // 4) Dibujamos el círculo exterior (un poco más grande) y luego el interior.
        if (count.length <= 2) {
            // Para 1-2 caracteres, radio + 6.5 (exterior) y radio + 4.5 (interior), redondeados.
            canvas.drawCircle(cx, cy, (radius + 6.5).roundToInt().toFloat(), mBadgeBorderPaint)
            canvas.drawCircle(cx, cy, (radius + 4.5).roundToInt().toFloat(), mBadgePaint)
        } else {
            // Para más de 2 caracteres, un poco más grande.
            canvas.drawCircle(cx, cy, (radius + 7.5).roundToInt().toFloat(), mBadgeBorderPaint)
            canvas.drawCircle(cx, cy, (radius + 5.5).roundToInt().toFloat(), mBadgePaint)
        }

        // 5) Calculamos el alto del texto para centrarlo verticalmente.
        mTextPaint.getTextBounds(count, 0, count.length, mTxtRect)
        val textHeight = mTxtRect.bottom.toFloat() - mTxtRect.top
        val textVerticalOffset = cy + (textHeight / 2.0f)

        // 6) Dibujamos el número (o “99+” si tiene más de 2 caracteres).
        if (count.length > 2) {
            canvas.drawText("99+", cx, textVerticalOffset, mTextPaint)
        } else {
            canvas.drawText(count, cx, textVerticalOffset, mTextPaint)
        }
    }

    /**
     * Define el valor númerico del badge. Si es 0, el badge no se dibuja.
     */
    fun setCount(count: Int) {
        mCount = count
        // Any non-zero value, negative included, makes the badge draw; invalidateSelf requests a
        // redraw.
        mWillDraw = (count != 0)
        invalidateSelf()
    }

    // No se implementan setAlpha/colorFilter.
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(cf: ColorFilter?) {}

    /**
     * 0 corresponds to PixelFormat.UNKNOWN.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = 0

}
