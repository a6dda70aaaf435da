package com.zalravia.fanzhuan

import android.Manifest
import android.content.Intent
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.zalravia.one.StartProgram

/**
 * The Flip program's start command (not part of `mvn test`), the sibling of the main program's
 * StartProgram: starts the backend stand-in, launches FlipLaunchActivity under Robolectric with
 * FlipAppContext as the application, taps the views named in -Dstart.tap (id names,
 * comma-separated, in order), prints each screen's activity and texts and saves its screenshot
 * under target/start-flip/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = FlipAppContext::class, qualifiers = "w360dp-h640dp-xhdpi")
class StartFlipProgram : StartProgram() {

    override val outDir = "target/start-flip"

    /** The launcher, with the storage permissions it asks for granted (as the user would). */
    override fun launchIntent(): Intent {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        return Intent().setClassName(app, "com.zalravia.fanzhuan.ui.activity.FlipLaunchActivity")
    }
}
