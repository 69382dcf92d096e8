/*
 * Checks that the generated R ids resolve to the app's resources. It first reads a sample string,
 * colour, icon and translucent theme. It then reflects over five R classes and checks that each
 * field's type and name match what Resources reports for its id.
 */
package jp.gr.shift.wonderflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest
{
	@Test
	public void idsOfRGiveTheAppsResources()
	{
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("WonderFlash", context.getString(R.string.app_name));
		assertEquals("Game view", context.getString(R.string.game_view_content_description));
		assertEquals(Color.BLACK, context.getColor(R.color.background));
		assertNotNull(context.getDrawable(R.mipmap.app_icon));

		Resources.Theme theme = context.getResources().newTheme();
		// The style is applied to a fresh theme, so the attribute read below comes only from it.
		theme.applyStyle(R.style.UnityThemeSelector_Translucent, true);
		TypedArray window = theme.obtainStyledAttributes(new int[] { android.R.attr.windowIsTranslucent });
		assertTrue(window.getBoolean(0, false));
		window.recycle();
	}

	@Test
	public void everyIdOfTheFiveRTablesNamesItsResource() throws Exception
	{
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		for (String table : new String[] { "jp.gr.shift.wonderflash", "jp.gr.shift.wonderflash.resources",
				"com.unity3d.ads", "com.android.vending.billing", "com.zenbevio.purchasing" })
		{
			// getClasses yields the nested classes, one per resource type, such as string or
			// style.
			for (Class<?> type : Class.forName(table + ".R").getClasses())
			{
				for (Field id : type.getFields())
				{
					// The id fields are static, so a null receiver reads them.
					int value = id.getInt(null);
					// Resource names may contain dots where R field names use underscores, so
					// UnityThemeSelector.Translucent must match UnityThemeSelector_Translucent.
					// The table name serves as the failure message.
					assertEquals(table + ".R", type.getSimpleName() + "/" + id.getName(),
						resources.getResourceTypeName(value) + "/" + resources.getResourceEntryName(value).replace('.', '_'));
				}
			}
		}
	}
}
