package app.ads

/**
 * Marks screens that run their own offer or onboarding flow; the first-ad premium dialog
 * neither shows over them nor counts their ads.
 */
interface OfferTimerListener
