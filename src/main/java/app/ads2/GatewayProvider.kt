/*
 * Global ModuleInstallHook holder; reading gateway before it is assigned throws.
 */
package app.ads2

object GatewayProvider {
    lateinit var gateway: ModuleInstallHook
}
