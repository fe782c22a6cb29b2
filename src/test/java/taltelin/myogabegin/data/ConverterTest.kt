/*
 * Checks Converter's texts and number helpers. The instance methods format by the unit read
 * through MParameters when the Converter is built, so a new Converter is made after setUnit. The
 * static helpers take the unit as an argument or parse strings.
 */
package taltelin.myogabegin.data

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import taltelin.myogabegin.classes.measure.Converter
import taltelin.myogabegin.helpers.MParameters

@RunWith(RobolectricTestRunner::class)
class ConverterTest {
    @Test
    fun metricAndImperialTexts() {
        val app = RuntimeEnvironment.getApplication()
        var converter = Converter(app)
        assertEquals("70.5 kg", converter.getValWe(70.5f, true))
        // A zero value and an unchanged length both give an empty text, not "0".
        assertEquals("", converter.getValWe(0f, true))
        assertEquals("-5 cm", converter.getLengthChange(90, 85, true))
        assertEquals("", converter.getLengthChange(90, 90, true))
        MParameters.setUnit(app, false)
        converter = Converter(app)
        // In imperial units, 70 kg shows as 154.3 lb, with one decimal.
        assertEquals("154.3 lb", converter.getValWe(70f, true))
        assertEquals("70", converter.getValueEmpty(180, false))
        assertEquals("+2.2", converter.getWeightChange(70f, 71f, false))
    }

    @Test
    fun numberRules() {
        // getLength and getCM are expected to map 180 and 70 onto each other, and zero stays zero.
        assertEquals(70, Converter.getLength(false, 180))
        assertEquals(180, Converter.getLength(true, 180))
        assertEquals(180, Converter.getCM(false, 70))
        assertEquals(0, Converter.getCM(false, 0))
        assertEquals(70.5f, Converter.getDoubleFrom2Int(70, 5), 0.001f)
        // getGOnly gives the first decimal digit, 5 from 70.46. getKGOnly drops the fraction
        // without rounding, so 70.9 gives 70.
        assertEquals(5, Converter.getGOnly(70.46f))
        assertEquals(70, Converter.getKGOnly(70.9f))
        // A comma is accepted as the decimal separator. Text that does not parse, including an
        // empty string, gives -1.
        assertEquals(70.5f, Converter.getDoubleData("70,5"), 0.001f)
        assertEquals(-1f, Converter.getDoubleData("x"), 0f)
        assertEquals(-1, Converter.getIntData(""))
    }
}
