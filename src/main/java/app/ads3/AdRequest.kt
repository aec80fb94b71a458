/*
 * Holds the settings of one ad request. Because the constructor is private, instances are made
 * only by the nested Builder. The Builder starts from defaults: nonPersonalized, testMode and
 * verbose are false, extras is an empty Bundle, label is null and configuration is a default
 * RequestConfiguration. build() copies these values into the read-only properties and always
 * passes null for mediation.
 */
package app.ads3

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration

class AdRequest private constructor(
    applicationId: String,
    testMode: Boolean,
    nonPersonalized: Boolean,
    configuration: RequestConfiguration,
    extras: Bundle,
    mediation: MediationConfig?,
    label: String?,
    verbose: Boolean
) {
    val applicationId: String
    val nonPersonalized: Boolean
    val testMode: Boolean
    val verbose: Boolean
    val configuration: RequestConfiguration
    val label: String?
    val extras: Bundle

    /**
     * Every constructor argument except mediation is copied into its read-only property here.
     */
    init {
        this.applicationId = applicationId
        this.testMode = testMode
        this.nonPersonalized = nonPersonalized
        this.configuration = configuration
        this.extras = extras
        this.label = label
        this.verbose = verbose
    }

    // The mediation argument is not kept; this always reports none.
    val mediation: MediationConfig?
        get() = null

    companion object

    class Builder(private val applicationId: String) {
        private var nonPersonalized: Boolean = false
        private var label: String? = null
        private var verbose: Boolean = false
        private var testMode: Boolean = false
        /**
         * Each Builder creates its own RequestConfiguration and Bundle, so requests built from
         * different Builders do not share them.
         */
        private var configuration: RequestConfiguration = RequestConfiguration.Builder().build()
        private var extras: Bundle = Bundle()

        fun build(): AdRequest =
            AdRequest(applicationId, testMode, nonPersonalized, configuration, extras, null, label, verbose)
    }
}
