/*
 * Passes ModuleInstallHook calls through unchanged to ModuleInstaller's on-demand module install.
 */
package app

import android.content.Context
import app.ads2.ModuleInstallHook

class ModuleInstallerAdapter : ModuleInstallHook {
    override fun ensureInstalled(context: Context, onReady: () -> Unit, onError: (String) -> Unit) {
        ModuleInstaller.ensureModuleInstalled(context, onReady, onError)
    }
}
