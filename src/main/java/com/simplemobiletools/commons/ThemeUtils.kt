/*
 * Groups app-wide helpers in one singleton: reading preferences, choosing the light or dark theme,
 * building a table of language prompts, finding a trash folder, checking connectivity, showing a
 * closable bottom sheet and opening two bundled feature screens. The night-mode flag is cached in
 * a shared field. onActivityCreateSetTheme fills that field from preferences when it is empty, and
 * syncNightMode clears it and reloads it on a background thread. Both launch helpers follow the
 * same path: check the remote ads setting off the main thread, fill the target screen's shared ad
 * map, then start its activity.
 */
package com.simplemobiletools.commons

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.resources.RemoteConfigUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenlalin.core_pulgin.core.utils.AppUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notesapp.NotesScreenActivity

object ThemeUtils {
    /**
     * Cached night-mode choice shared by all callers. Null means it has not been read from
     * preferences yet, so the next theme call or sync loads it.
     */
    var nightMode: Boolean? = null

    /**
     * Delegates to the shared preference accessor and passes a null key through unchanged.
     */
    fun getPrefFlag(ctx: Context, key: String?): Boolean {
        return SharedPrefs.accessor.getFlag(ctx, key)
    }

    fun getPrefBoolean(ctx: Context, key: String?, defaultValue: Boolean): Boolean {
        return SharedPrefs.accessor.getBoolean(ctx, key, defaultValue)
    }

    /**
     * Returns false for a null activity as well as a destroyed one, so one check can guard UI
     * work.
     */
    fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isDestroyed
    }

    /**
     * Builds a new map on every call, keyed by language code; the English entry, for example, asks
     * whether to use File Manager in English. Keys mix plain codes with region forms such as
     * pt-br, zh-CN and zh-hk, so lookups must match that exact spelling and case. An unknown code
     * gets null from the map.
     */
    fun getFileManagerPrompts(context: Context?): HashMap<String, String> {
        val prompts = HashMap<String, String>()
        prompts["ar"] = "هل تريد استخدام File Manager باللغة العربية؟"
        prompts["en"] = "Do you want to use File Manager in English?"
        prompts["es"] = "¿Quieres usar File Manager en español?"
        prompts["fr"] = "Voulez-vous utiliser File Manager en français?"
        prompts["hi"] = "क्या आप File Manager का हिंदी में उपयोग करना चाहते हैं?"
        // Indonesian is keyed as "in" and Hebrew as "iw" below, so a lookup with "id" or "he"
        // finds nothing.
        prompts["in"] = "Apakah Anda ingin menggunakan File Manager dalam bahasa Indonesia?"
        prompts["ja"] = "File Managerを日本語で使いたいですか？"
        prompts["pt"] = "Você quer usar o Gerenciador de Arquivos em português?"
        prompts["th"] = "คุณต้องการใช้ File Manager เป็นภาษาไทยหรือไม่?"
        prompts["ko"] = "한국어로 File Manager를 사용하시겠습니까?"
        prompts["bn"] = "আপনি কি File Manager বাংলায় ব্যবহার করতে চান?"
        prompts["af"] = "Wil jy File Manager in Afrikaans gebruik?"
        prompts["it"] = "Vuoi usare File Manager in italiano?"
        prompts["pt-br"] = "Você quer usar o Gerenciador de Arquivos em português (Brasil)?"
        prompts["vi"] = "Bạn có muốn sử dụng File Manager bằng tiếng Việt không?"
        prompts["ur"] = "کیا آپ فائل مینیجر کو اردو میں استعمال کرنا چاہتے ہیں؟"
        prompts["zh-CN"] = "您想使用中文（简体）使用文件管理器吗？"
        prompts["zh-TW"] = "您想使用中文（繁體）使用檔案管理器嗎？"
        prompts["ms"] = "Adakah anda mahu menggunakan File Manager dalam bahasa Melayu?"
        prompts["mr"] = "आपण File Manager मराठीत वापरू इच्छिता?"
        prompts["hu"] = "Szeretné a File Manager-t magyar nyelven használni?"
        prompts["nl"] = "Wilt u de File Manager in het Nederlands gebruiken?"
        prompts["pl"] = "Czy chcesz używać Menedżera plików po polsku?"
        prompts["ro"] = "Doriți să utilizați File Manager în limba română?"
        prompts["sv"] = "Vill du använda File Manager på svenska?"
        prompts["tl"] = "Gusto mo bang gamitin ang File Manager sa Tagalog?"
        prompts["tr"] = "Dosya Yöneticisini Türkçe kullanmak ister misiniz?"
        prompts["cs"] = "Chcete používat File Manager v češtině?"
        prompts["el"] = "Θέλετε να χρησιμοποιήσετε τον File Manager στα ελληνικά;"
        prompts["uk"] = "Бажаєте використовувати File Manager українською?"
        prompts["iw"] = "האם ברצונך להשתמש במנהל הקבצים בעברית?"
        prompts["sw"] = "Je, unataka kutumia Meneja wa Faili kwa Kiswahili?"
        prompts["zu"] = "Ufuna ukusebenzisa i-File Manager ngesiZulu?"
        prompts["de"] = "Möchten Sie den Dateimanager auf Deutsch verwenden?"
        prompts["fa"] = "آیا می\u200cخواهید از فایل منیجر به زبان فارسی استفاده کنید؟"
        prompts["ta"] = "நீங்கள் File Manager ஐ தமிழில் பயன்படுத்த விரும்புகிறீர்களா?"
        prompts["te"] = "మీరు File Manager ను తెలుగు లో ఉపయోగించాలనుకుంటున్నారా?"
        prompts["pa"] = "ਕੀ ਤੁਸੀਂ File Manager ਨੂੰ ਪੰਜਾਬੀ ਵਿੱਚ ਵਰਤਣਾ ਚਾਹੁੰਦੇ ਹੋ?"
        prompts["ml"] = "നിങ്ങൾ File Manager മലയാളത്തിൽ ഉപയോഗിക്കാൻ ആഗ്രഹിക്കുന്നുവോ?"
        prompts["kn"] = "ನೀವು File Manager ಅನ್ನು ಕನ್ನಡದಲ್ಲಿ ಬಳಸಬೇಕೆಂದು ಬಯಸುವಿರಾ?"
        prompts["gu"] = "શું તમે File Manager ને ગુજરાતી ભાષામાં ઉપયોગ કરવા માંગો છો?"
        prompts["az"] = "File Manager-i Azərbaycan dilində istifadə etmək istəyirsinizmi?"
        prompts["ca"] = "Vols utilitzar el File Manager en català?"
        prompts["da"] = "Vil du bruge File Manager på dansk?"
        prompts["et"] = "Kas soovite kasutada File Managerit eesti keeles?"
        prompts["eu"] = "File Manager euskaraz erabili nahi duzu?"
        prompts["hr"] = "Želite li koristiti File Manager na hrvatskom jeziku?"
        prompts["lv"] = "Vai vēlaties izmantot File Manager latviešu valodā?"
        prompts["no"] = "Vil du bruke File Manager på norsk?"
        prompts["sq"] = "Dëshironi të përdorni File Manager në shqip?"
        prompts["sk"] = "Chcete používať File Manager v slovenčine?"
        prompts["sl"] = "Želite uporabljati File Manager v slovenščini?"
        prompts["fi"] = "Haluatko käyttää File Manageria suomeksi?"
        prompts["tk"] = "Faýl dolandyryjyny türkmen dilinde ulanmak isleýärsiňizmi?"
        prompts["be"] = "Вы хочаце выкарыстоўваць File Manager па-беларуску?"
        prompts["bg"] = "Искате ли да използвате File Manager на български?"
        prompts["sr"] = "Да ли желите да користите File Manager на српском?"
        prompts["tt"] = "Сез File Manager’ны татар телендә кулланырга телисезме?"
        prompts["ku"] = "دەتەوێت بە زمانی کوردی File Manager بەکارهێنیت؟"
        prompts["ne"] = "के तपाईं File Manager नेपालीमा प्रयोग गर्न चाहनुहुन्छ?"
        prompts["bh"] = "की अहाँ File Manager के मैथिली में उपयोग करय चाहैत छी?"
        prompts["or"] = "ଆପଣ File Manager କୁ ଓଡ଼ିଆରେ ବ୍\u0b5fବହାର କରିବାକୁ ଚାହୁଁଛନ୍ତି କି?"
        prompts["lo"] = "ທ່ານຕ້ອງການໃຊ້ File Manager ໃນພາສາລາວບໍ?"
        prompts["my"] = "သင် File Manager ကို မြန်မာဘာသာဖြင့် သုံးချင်ပါသလား။"
        prompts["zh-hk"] = "你想用廣東話使用 File Manager 嗎？"
        return prompts
    }

    /**
     * Written as an extension on AppCompatActivity so it can use the activity's lifecycleScope. If
     * the activity is destroyed before the coroutine finishes, the coroutine is cancelled and the
     * notes screen never opens.
     */
    fun AppCompatActivity.goToNoteApp() {
        lifecycleScope.launch {
            // The remote ads check runs on the IO dispatcher. The coroutine then resumes on the
            // main thread before it writes the map and starts the activity.
            val isAdsConfigEnabled = withContext(Dispatchers.IO) {
                RemoteConfigUtils.isAdsConfigEnabled(this@goToNoteApp)
            }
            // Ad unit ids are written only when ads are enabled. Otherwise those two keys are left
            // as they are, so values from an earlier call remain in the shared map.
            if (isAdsConfigEnabled) {
                notesapp.AdsHasMap.put(
                    notesapp.AdType.Interstitial,
                    app.core.AdConfig.getNotesInterstitialId()
                )
                notesapp.AdsHasMap.put(
                    notesapp.AdType.Banner,
                    app.core.AdConfig.getNotesBannerId()
                )
            }
            // The app id, provider authority and premium flag are written on every call, whatever
            // the ads setting. The premium flag is stored as the string "true" or "false".
            notesapp.AdsHasMap.put(
                notesapp.AdType.AppId,
                "com.velvatra.fileexplorer.junkcleaner"
            )
            notesapp.AdsHasMap.put(
                notesapp.AdType.AppProvider,
                "com.velvatra.fileexplorer.junkcleaner.provider"
            )
            notesapp.AdsHasMap.put(
                notesapp.AdType.IsPremium,
                AppUtils.isPremiumUser().toString()
            )
            // Result arrives in the caller's onActivityResult under request code 8734.
            val intent = Intent(this@goToNoteApp, NotesScreenActivity::class.java)
            startActivityForResult(intent, 8734)
        }
    }

    /**
     * Follows the same steps as goToNoteApp, but targets the text recognition screen, passes an
     * image file and does not ask for a result.
     */
    fun ComponentActivity.goToTextRecAppWithImage(path: String) {
        lifecycleScope.launch {
            // runCatching wraps every step, so a failure in the ads check, the map writes or the
            // activity start is caught and dropped without reaching the caller.
            runCatching {
                val isAdsConfigEnabled = withContext(Dispatchers.IO) {
                    RemoteConfigUtils.isAdsConfigEnabled(this@goToTextRecAppWithImage)
                }
                if (isAdsConfigEnabled) {
                    com.zenrera.textrecognizer.AdsHasMap.put(
                        com.zenrera.textrecognizer.AdType.Interstitial,
                        app.core.AdConfig.getTextRecInterstitialId()
                    )
                    com.zenrera.textrecognizer.AdsHasMap.put(
                        com.zenrera.textrecognizer.AdType.Banner,
                        app.core.AdConfig.getTextRecBannerId()
                    )
                }
                com.zenrera.textrecognizer.AdsHasMap.put(
                    com.zenrera.textrecognizer.AdType.AppId,
                    "com.velvatra.fileexplorer.junkcleaner"
                )
                com.zenrera.textrecognizer.AdsHasMap.put(
                    com.zenrera.textrecognizer.AdType.AppProvider,
                    "com.velvatra.fileexplorer.junkcleaner.provider"
                )
                com.zenrera.textrecognizer.AdsHasMap.put(
                    com.zenrera.textrecognizer.AdType.IsPremium,
                    AppUtils.isPremiumUser().toString()
                )
                val intent = android.content.Intent(
                    this@goToTextRecAppWithImage,
                    com.zenrera.textrecognizer.TextRecHomeActivity::class.java
                )
                intent.putExtra("from_image", true)
                intent.setData(android.net.Uri.fromFile(java.io.File(path)))
                this@goToTextRecAppWithImage.startActivity(intent)
            }
        }
    }


    /**
     * Returns the path of a Trash folder inside the app's external files directory and creates the
     * folder if it is missing. Returns an empty string when that directory is unavailable.
     */
    fun getTrashDir(activity: Activity): String {
        // getExternalFilesDir returns null when shared storage is not available, and the elvis
        // turns that into an empty path so the next line can return early.
        val baseDir = activity.getExternalFilesDir(null)?.path ?: ""
        if (TextUtils.isEmpty(baseDir)) return ""
        val trashDir = File("$baseDir/Trash")
        // mkdirs also creates missing parents. For example, a base of
        // /storage/emulated/0/Android/data/pkg/files yields
        // /storage/emulated/0/Android/data/pkg/files/Trash.
        if (!trashDir.exists()) trashDir.mkdirs()
        return trashDir.path
    }

    /**
     * Starts from true, so a null context reports connected. Only a non-null context whose active
     * network is absent or not connected returns false.
     */
    fun isNetworkConnected(context: Context?): Boolean {
        var connected = true
        if (context != null) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo == null || !networkInfo.isConnected) {
                connected = false
            }
        }
        return connected
    }

    /**
     * Call this before the activity inflates its layout, because setTheme affects only views
     * created afterwards. It fills the cached flag if needed, writes the flag back to preferences
     * and applies DarkTheme or LightTheme.
     */
    fun onActivityCreateSetTheme(activity: AppCompatActivity?) {
        if (activity == null) return
        // The elvis keeps a value that is already cached, so the preference is not read again
        // until syncNightMode clears the cache.
        nightMode= nightMode?:SharedPrefs.accessor.getBoolean(activity, "NIGHT_MODE", false)
        if (nightMode == true) {
            // The write-back runs on IO inside the activity's lifecycleScope, so storage access
            // does not delay setTheme. It stores the value just chosen, which keeps the stored
            // flag equal to the cached one.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                SharedPrefs.accessor.putBoolean(activity, "NIGHT_MODE", true)
            }
            activity.setTheme(R.style.DarkTheme) // Apply night mode theme
        } else {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                SharedPrefs.accessor.putBoolean(activity, "NIGHT_MODE", false)
            }
            activity.setTheme(R.style.LightTheme) // Apply day mode theme
        }
    }

    fun prepareContext(context: Context) {
        // Intentionally does nothing.
    }

    /**
     * Inflates layoutId into a bottom sheet and shows it. The context must be non-null, and the
     * layout must contain views with the ids close_icon and dismiss_text; otherwise the non-null
     * assertions throw after the sheet is already showing.
     */
    fun showBottomSheet(context: Context?, layoutId: Int) {
        val binding = LayoutInflater.from(context).inflate(layoutId, null, false)
        val dialog = BottomSheetDialog(context!!).apply {
            setContentView(binding)
            show()
        }

        // The close icon and the dismiss text both just dismiss the sheet, and a tap outside
        // cancels it too.
        dialog.findViewById<ImageView>(com.example.resources.R.id.close_icon)!!.apply {
            setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.findViewById<TextView>(com.example.resources.R.id.dismiss_text)!!.apply {
            setOnClickListener {
                dialog.dismiss()
            }
        }
    }



    /**
     * Clears the cache at once and reloads it on a background coroutine. Until that finishes,
     * onActivityCreateSetTheme sees null and reads the preference itself.
     */
    fun syncNightMode(context: Context) {
        nightMode = null
        // Read the stored preference on a background thread
        CoroutineScope(Dispatchers.IO).launch {
            // Skips the read if another caller, such as onActivityCreateSetTheme, has filled the
            // cache in the meantime.
            if (nightMode == null) {
                nightMode = SharedPrefs.accessor.getBoolean(context, "NIGHT_MODE", false)
            }
        }
    }
}
