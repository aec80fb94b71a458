/*
 * Exposes CoreDatabase.getInstance as a static call Java code can make with the Application.
 */
package app.database

import android.app.Application
import com.zenlalin.core_pulgin.core.base.CoreDatabase
import com.zenlalin.core_pulgin.core.base.getInstance

object CoreDatabaseFactory {
    @JvmStatic
    fun create(application: Application): CoreDatabase = CoreDatabase.getInstance(application)
}
