/*
 * Runs a four-function calculator screen that also locks a file vault: typed input is either
 * evaluated as arithmetic or compared with a stored password. Intent extras read in onCreate
 * choose one of three modes: calculator login, changing the password, or setting a new one. The
 * label button dispatches to submitInput, the current-password check or handlePasswordEntry to
 * match. Expressions are split by parseOperands and parseOperators into two aligned lists, which
 * resolveDivisions, resolveMultiplications and showSumAndDifference collapse in that order. After
 * a successful login or a new password, navigateAfterAuth moves any selected paths into the vault
 * folder on an IO coroutine, records them in the hidden-files database and opens the screen named
 * by the COMING_FROM extra, or first asks for storage access through PermissionActivity.
 */
package com.beldarex.hiderx.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.ads.AdEventLogger
import app.ui.FileHelper
import app.ui.FileManager
import app.ui.binding2.LinearFormBinding
import util.show
import com.DataHolderforHiderx
import com.beldarex.hiderx.BaseParentActivityHiderx
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.R
import com.simplemobiletools.filemanager.pro.PermissionActivity
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.example.resources.RemoteConfigUtils
import com.example.resources.showInterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import ui.dialog.ConfirmDialog
import java.io.File
import java.io.FileWriter
import kotlin.coroutines.CoroutineContext

class CalculatorActivity : BaseParentActivityHiderx(), CoroutineScope {

    /**
     * Delegates to scope, so a bare launch in navigateAfterAuth starts on MainScope's main thread;
     * the file work inside switches to Dispatchers.IO with withContext.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Inflated on first access; onCreate reaches it first through setContentView(binding.root), so
     * every listener set afterwards binds to the views actually shown.
     */
    private val binding by lazy { LinearFormBinding.inflate(layoutInflater) }

    /**
     * Counts four-character, operator-free entries in submitInput that did not match the password;
     * nothing shown resets it, so once it reaches 2 every further miss offers the recovery dialog.
     */
    private var wrongAttempts = 0

    /**
     * Parallel lists filled by evaluateExpression: operator j sits between operand j and operand j
     * + 1, and the resolve methods keep that pairing as they collapse entries. Example: "3*-2+1"
     * gives operands [3.0, -2.0, 1.0] and operators ['*', '+'].
     */
    private var operands: ArrayList<Double>? = null
    private var operators: ArrayList<Char>? = null

    /**
     * Mode flags from the intent extras: setPassword selects calculator login, changingPassword
     * the current-password check, and neither selects new-password entry. changingPassword turns
     * false once the current password is confirmed, which sends later clicks to
     * handlePasswordEntry.
     */
    private var changingPassword: Boolean? = false
    private var fromPause: Boolean? = false
    private var setPassword: Boolean? = false

    /**
     * First of the two new-password entries; empty means handlePasswordEntry is waiting for the
     * first entry, otherwise it is waiting for the confirmation.
     */
    private var newPassword = ""
    private var androidId: String? = null
    /**
     * Value stored under "PASS_WORD", loaded in onCreate only for the login and change modes and
     * compared with the typed input.
     */
    private var password: String? = null
    /**
     * COMING_FROM extra; navigateAfterAuth tests it with contains for PHOTOS, VIDEOS, AUDIOS and
     * OTHERS in that order, so the first substring found decides both the vault folder and the
     * next screen.
     */
    private var comingFrom: String? = ""
    private var pathToOpen: String? = ""
    private var fromNotes: Boolean? = false
    private val scope = MainScope()

    /**
     * Static forwarders to the private media helpers that take the activity explicitly;
     * navigateAfterAuth calls them from inside its IO block.
     */
    companion object {
        private fun scanFileCallback(context: CalculatorActivity, imagePath: File) {
            context.broadcastMediaScan(imagePath)
        }

        private fun deleteImageEntry(context: CalculatorActivity, columnName: File) {
            context.deleteImageMedia(columnName)
        }

        private fun deleteAudioEntry(context: CalculatorActivity, audioPath: File) {
            context.deleteAudioMedia(audioPath)
        }

        private fun deleteOtherEntry(context: CalculatorActivity, otherPath: File) {
            context.deleteFileMedia(otherPath)
        }

        private fun removeVideoEntry(context: CalculatorActivity, videoPath: File) {
            context.deleteVideoMedia(videoPath)
        }
    }

    /**
     * Both legacy permissions must be granted; navigateAfterAuth uses this check only below
     * Android R, where all-files access is checked instead.
     */
    private fun hasStoragePermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks the system media scanner to scan the given file through the scan-file broadcast;
     * navigateAfterAuth sends it for each file's new path after a successful move.
     */
    private fun broadcastMediaScan(f: File) {
        val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        mediaScanIntent.data = f.toUri()
        this.sendBroadcast(mediaScanIntent)
    }

    /**
     * Runs last, after divisions and multiplications are gone, so every remaining operator is + or
     * -. Operand 0 is always added; operand j + 1 is subtracted when operator j is '-' and added
     * otherwise. Example: "10-3+2" gives sumTerms [0, 2] and subtractedTerms [1], so 12.0 - 3.0 =
     * 9.0 is shown.
     */
    private fun showSumAndDifference() {
        val sumTerms: ArrayList<Int> = ArrayList()
        sumTerms.add(0)
        val subtractedTerms: ArrayList<Int> = ArrayList()
        for (j in 0 until operators!!.size) {
            if (operators?.get(j) == '-') {
                subtractedTerms.add(j + 1)
            } else {
                sumTerms.add(j + 1)
            }
        }

        // Holds the sum of every added term. The bounds check skips missing operands: "5+." parses
        // to operands [5.0] and operators ['+'], so index 1 is skipped and 5.0 is shown.
        var subtractionResult: Double = 0.0
        for (index in sumTerms) {
            if (operands != null && index < operands!!.size) {
                subtractionResult += operands!![index]
            }
        }

        var subtrahend: Double = 0.0
        for (subtract in subtractedTerms) {
            if (operands != null && subtract < operands!!.size) {
                subtrahend += operands!![subtract] // Sum of subtrahend terms
            }
        }

        // Double.toString is used, so whole results show a trailing ".0", for example 9.0.
        val additionResult: Double = subtractionResult - subtrahend
        // Set result to TextView
        binding.secondInput?.setText(additionResult.toString())
    }


    /**
     * Collapses the leftmost '/' on each call: its two operands become their quotient, and
     * operators.remove('/') drops the first '/', which is the one just used, keeping both lists
     * aligned. It recurses until no division is applied, so "8/4/2" becomes [2.0, 2.0] and then
     * [1.0], evaluated left to right. Division is on Double, so a zero divisor yields Infinity or
     * NaN rather than an exception.
     */
    private fun resolveDivisions() {
        var isDivisionPresent = false

        for (i in 0 until operators!!.size) {
            if (operators?.get(i) == '/') {
                // Get left and right operands
                if (i < operands!!.size - 1) {
                    val leftOperand = operands!![i]
                    val rightOperand = operands!![i + 1]

                    // Remove the operands for the division operation
                    operands!!.removeAt(i)
                    // After the first removal the right operand has shifted to index i, so
                    // removing at i a second time drops it.
                    operands!!.removeAt(i) // Adjust index as the list shifts after removal

                    // Insert the result of the division in their place
                    operands!!.add(i, leftOperand / rightOperand)

                    isDivisionPresent = true
                    break
                }
            }
        }
        operators?.remove('/')
        if (isDivisionPresent) {
            resolveDivisions() // Recursively call to process any further divisions
        }
    }

    private fun evaluateExpression(expr: String) {
        operands = parseOperands(expr)
        operators = parseOperators(expr)
        // With no operators, as in a plain number such as "42" or "12.5", nothing is computed and
        // the result field keeps its previous text.
        if (operators!!.isEmpty())
            return
        // This order gives division and multiplication precedence over addition and subtraction.
        // All divisions run before any multiplication, so "2*3/4" becomes [2.0, 0.75] and then
        // [1.5].
        resolveDivisions()
        resolveMultiplications()
        showSumAndDifference()
    }



    /**
     * Same collapse as resolveDivisions but for '*'. Here the flag is set before the bounds check
     * and the loop always breaks, so each call removes exactly one '*', even one with no right
     * operand, and recursion continues until none remain.
     */
    private fun resolveMultiplications() {
        var isMultiplicationPresent = false

        for (i in 0 until operators!!.size) {
            if (operators?.get(i) == '*') {
                isMultiplicationPresent = true
                // Get left and right operands
                if (i < operands!!.size - 1) {
                    val leftOperand = operands!![i]
                    val rightOperand = operands!![i + 1]

                    // Remove the operands for the multiplication operation
                    operands!!.removeAt(i)
                    operands!!.removeAt(i) // Adjust index as the list shifts after removal

                    // Insert the result of the multiplication in their place
                    operands!!.add(i, leftOperand * rightOperand)
                }
                break
            }
        }
        operators?.remove('*')

        if (isMultiplicationPresent) {
            resolveMultiplications() // Recursively call to process any further multiplications
        }
    }

    /**
     * Opens the developer's store page with ACTION_VIEW; if startActivity throws, for example
     * because no app can handle the link, a toast is shown and the exception is logged instead of
     * crashing. Bound to the frame view in setupButtonListeners.
     */
    fun shareApp(v: View) {
        try {
            val sendIntent = Intent(Intent.ACTION_VIEW)
            sendIntent.data = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
            startActivity(sendIntent)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                " This option can not open in your device",
                Toast.LENGTH_LONG
            ).show()
            AppLogger.getInstance().logError(e.toString())
            AppLogger.getInstance().logException(e)
        }
    }

    /**
     * Called after a successful login (false) or a confirmed new password (true). The two SDK
     * branches do the same work except for the access check: Android R and later need all-files
     * access, older versions need read and write permission. The file-moving coroutine is
     * launched, not awaited, so the navigation and finish() below go ahead while the moves run.
     */
    fun navigateAfterAuth(fromSetUpPassword: Boolean) {
            val selected = DataHolderforHiderx.selectedPaths
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!comingFrom.isNullOrEmpty()) {
                    // Moves run only when the caller came from a category screen and left paths in
                    // DataHolderforHiderx.selectedPaths.
                    if(!selected.isNullOrEmpty() && selected.size > 0)
                        launch {
                            withContext(Dispatchers.IO){
                                var encryptedDirPath = ""
                                // Vault folder for the category; a value matching none of the four
                                // leaves it empty.
                                encryptedDirPath = when{
                                    comingFrom?.contains("PHOTOS") == true -> FileManager.photosPath()
                                    comingFrom?.contains("VIDEOS") == true -> FileManager.videosPath()
                                    comingFrom?.contains("AUDIOS") == true -> FileManager.audiosPath()
                                    comingFrom?.contains("OTHERS") == true -> FileManager.othersPath()
                                    else -> ""
                                }

                                selected.forEach { oldPath->
                                    val fileName = fileNameOf(oldPath)

                                    // The on-disk name comes from FileManager.encryptFileName,
                                    // while the HiddenFiles row below keeps the readable fileName
                                    // and the original oldPath beside newPath.
                                    val newName = FileManager.encryptFileName("" + fileName, 17)

                                    var newPath = encryptedDirPath + "/" + newName
                                    // A name already taken in the vault folder gets a numbered free name.
                                    if (File(newPath).exists()) newPath = FileHelper.uniqueFilePath(encryptedDirPath, newName)
                                    // Everything below depends on the move succeeding; a failed
                                    // move adds no database row and changes no media-store entry
                                    // for that path, and the loop goes on with the next path.
                                    val success = FileManager.moveFile(oldPath, newPath, null, this@CalculatorActivity)
                                    if (success) {
                                        // Deletes the old path's row from the matching media-store
                                        // collection so media apps querying it no longer list the
                                        // file there.
                                        if(comingFrom?.contains("PHOTOS") == true) deleteImageEntry(this@CalculatorActivity, File(oldPath))
                                        else if (comingFrom?.contains("VIDEOS") == true) removeVideoEntry(this@CalculatorActivity, File(oldPath))
                                        else if (comingFrom?.contains("AUDIOS") == true) deleteAudioEntry(this@CalculatorActivity, File(oldPath))
                                        else if (comingFrom?.contains("OTHERS") == true) deleteOtherEntry(this@CalculatorActivity, File(oldPath))

                                        scanFileCallback(this@CalculatorActivity, File(newPath))

                                        // Size is read at the new location, after the move.
                                        val sizeBytes = File(newPath).length()
                                        val formattedSize = FileManager.formatSize(sizeBytes, 2)
                                        val mimeType = when {
                                            comingFrom?.contains("PHOTOS") == true -> "image/*"
                                            comingFrom?.contains("VIDEOS") == true -> "video/*"
                                            comingFrom?.contains("AUDIOS") == true -> "audio/*"
                                            else -> "*/*"
                                        }
                                        val file = HiddenFiles(
                                            newPath,
                                            fileName,
                                            oldPath,
                                            formattedSize,
                                            mimeType,
                                            System.currentTimeMillis(),
                                            false,
                                            true,
                                            0
                                        )
                                        // The insert runs inside withContext(Dispatchers.IO), off
                                        // the main thread.
                                        val hiddenFilesDatabase = HiddenFilesDatabase.getInstance(this@CalculatorActivity)
                                        hiddenFilesDatabase.hiddenFilesDao().insert(file)
                                    }
                                }
                            }
                        }
                }
                // With access, navigation happens only when the screen was not opened from a
                // pause; with fromPause true the activity simply finishes below.
                if (Environment.isExternalStorageManager()) {
                    if (fromPause == false) {
                        if (comingFrom?.contains("PHOTOS") == true) {
                            startActivity(
                                Intent(
                                    this,
                                    PhotosActivity::class.java
                                )
                            )
                        } else if (comingFrom?.contains("VIDEOS") == true) {
                            startActivity(
                                Intent(
                                    this,
                                    VideosActivity::class.java
                                )
                            )
                        } else if (comingFrom?.contains("AUDIOS") == true) {
                            startActivity(
                                Intent(
                                    this,
                                    AudiosActivity::class.java
                                )
                            )
                        } else if (comingFrom?.contains("OTHERS") == true) {
                            // Records the time before opening the others list; PATH_TO_OPEN
                            // carries pathToOpen through, together with the OPEN_OTHERS flag.
                            HiderUtils.saveLong(this, "lastFileViewedTime", System.currentTimeMillis())
                            startActivity(
                                Intent(
                                    this,
                                    FilemanagerActivity::class.java
                                ).putExtra("PATH_TO_OPEN", pathToOpen).putExtra("OPEN_OTHERS", true)
                            )
                        } else {
                            // No category: a first-time password setup with no stored recovery
                            // question goes to SecurityQuestion; every other case logs
                            // vault_opened and opens one of two home screens, chosen by the
                            // remote-config flag.
                            val securityQuestion = HiderUtils.getString(
                                this,
                                "hider_recovery_q"
                            )
                            if (fromSetUpPassword && securityQuestion.isNullOrEmpty()) {
                                startActivity(
                                    Intent(
                                        this,
                                        SecurityQuestion::class.java
                                    )
                                )
                            } else {
                                logVaultOpened()
                                if (RemoteConfigUtils.isDmHiderEnabled(this)) {
                                    startActivity(
                                        Intent(
                                            this,
                                            HomeScreenHiderxOld::class.java
                                        ).putExtra("fromSetUpPassword", fromSetUpPassword)
                                    )
                                } else {
                                    startActivity(
                                        Intent(
                                            this,
                                            HomeScreen::class.java
                                        ).putExtra("fromSetUpPassword", fromSetUpPassword)
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Without access, PermissionActivity is launched through resultLauncher and
                    // the method returns before finish(), keeping this activity alive to receive
                    // the result.
                    requestStoragePermission()
                    return
                }
            } else {
                // Below Android R: the same move and navigation steps as the branch above.
                if (!comingFrom.isNullOrEmpty()) {
                    if(!selected.isNullOrEmpty() && selected.size > 0)
                        launch {
                            withContext(Dispatchers.IO){
                                var encryptedDirPath = ""
                                encryptedDirPath = when{
                                    comingFrom?.contains("PHOTOS") == true -> FileManager.photosPath()
                                    comingFrom?.contains("VIDEOS") == true -> FileManager.videosPath()
                                    comingFrom?.contains("AUDIOS") == true -> FileManager.audiosPath()
                                    comingFrom?.contains("OTHERS") == true -> FileManager.othersPath()
                                    else -> ""
                                }

                                selected.forEach { oldPath->
                                    val fileName = fileNameOf(oldPath)

                                    val newName = FileManager.encryptFileName("" + fileName, 17)

                                    var newPath = encryptedDirPath + "/" + newName
                                    // A name already taken in the vault folder gets a numbered free name.
                                    if (File(newPath).exists()) newPath = FileHelper.uniqueFilePath(encryptedDirPath, newName)
                                    val success = FileManager.moveFile(oldPath, newPath, null, this@CalculatorActivity)
                                    if (success) {
                                        if(comingFrom?.contains("PHOTOS") == true) deleteImageEntry(this@CalculatorActivity, File(oldPath))
                                        else if (comingFrom?.contains("VIDEOS") == true) removeVideoEntry(this@CalculatorActivity, File(oldPath))
                                        else if (comingFrom?.contains("AUDIOS") == true) deleteAudioEntry(this@CalculatorActivity, File(oldPath))
                                        else if (comingFrom?.contains("OTHERS") == true) deleteOtherEntry(this@CalculatorActivity, File(oldPath))

                                        scanFileCallback(this@CalculatorActivity, File(newPath))

                                        val sizeBytes = File(newPath).length()
                                        val formattedSize = FileManager.formatSize(sizeBytes, 2)
                                        val mimeType = when {
                                            comingFrom?.contains("PHOTOS") == true -> "image/*"
                                            comingFrom?.contains("VIDEOS") == true -> "video/*"
                                            comingFrom?.contains("AUDIOS") == true -> "audio/*"
                                            else -> "*/*"
                                        }
                                        val file = HiddenFiles(
                                            newPath,
                                            fileName,
                                            oldPath,
                                            formattedSize,
                                            mimeType,
                                            System.currentTimeMillis(),
                                            false,
                                            true,
                                            0
                                        )
                                        val hiddenFilesDatabase = HiddenFilesDatabase.getInstance(this@CalculatorActivity)
                                        hiddenFilesDatabase.hiddenFilesDao().insert(file)
                                    }
                                }
                            }
                        }
                }
                // The legacy read and write permissions gate navigation on this branch.
                if (hasStoragePermissions()) {
                    if (fromPause == false) {
                        if (comingFrom?.contains("PHOTOS") == true) {
                            startActivity(
                                Intent(
                                    this,
                                    PhotosActivity::class.java
                                )
                            )
                        } else if (comingFrom?.contains("VIDEOS") == true) {
                            startActivity(
                                Intent(
                                    this,
                                    VideosActivity::class.java
                                )
                            )
                        } else if (comingFrom?.contains("AUDIOS") == true) {
                            startActivity(
                                Intent(
                                    this,
                                    AudiosActivity::class.java
                                )
                            )
                        } else if (comingFrom?.contains("OTHERS") == true) {
                            HiderUtils.saveLong(this, "lastFileViewedTime", System.currentTimeMillis())
                            startActivity(
                                Intent(
                                    this,
                                    FilemanagerActivity::class.java
                                ).putExtra("PATH_TO_OPEN", pathToOpen).putExtra("OPEN_OTHERS", true)
                            )
                        } else {
                            val securityQuestion = HiderUtils.getString(
                                this,
                                "hider_recovery_q"
                            )
                            if (fromSetUpPassword && securityQuestion.isNullOrEmpty()) {
                                startActivity(
                                    Intent(
                                        this,
                                        SecurityQuestion::class.java
                                    )
                                )
                            } else {
                                logVaultOpened()
                                if (RemoteConfigUtils.isDmHiderEnabled(this)) {
                                    startActivity(
                                        Intent(
                                            this,
                                            HomeScreenHiderxOld::class.java
                                        ).putExtra("fromSetUpPassword", fromSetUpPassword)
                                    )
                                } else {
                                    startActivity(
                                        Intent(
                                            this,
                                            HomeScreen::class.java
                                        ).putExtra("fromSetUpPassword", fromSetUpPassword)
                                    )
                                }
                            }
                        }
                    }
                } else {
                    requestStoragePermission()
                    return
                }
            }
        // Reached on every path that had storage access, including fromPause, so the calculator
        // screen leaves the back stack.
        finish()
    }



    /**
     * Returns the text after the last '/', so "/a/b/c.jpg" gives "c.jpg"; a path without '/' gives
     * lastIndexOf -1, and the whole string is returned.
     */
    private fun fileNameOf(path: String): String {
        return path.substring(path.lastIndexOf("/")+1)
    }

    /**
     * Allows a dot when the input has none, or when an operator follows the last dot, meaning a
     * new number has begun. The tail taken from the last '.' always starts with that dot, so it is
     * never empty. Examples: "1.5" gives ".5" with no operator and is refused; "1.5+2" gives
     * ".5+2" and is allowed.
     */
    private fun canAppendDot(currentExpression: String?): Boolean {
        if (currentExpression!!.contains(".")) {
            val rear = currentExpression.substring(
                currentExpression.lastIndexOf("."),
                currentExpression.length
            )
            return if (rear.isNotEmpty()) {
                rear.contains("+") || rear.contains("-") || rear.contains(
                    "/"
                ) || rear.contains("*")
            } else {
                true
            }
        }
        return true
    }

    /**
     * Splits on + - * / only when the previous character was not an operator. The flag starts
     * true, so a leading sign stays part of the first operand. Example: "-5*-2" gives [-5.0,
     * -2.0].
     */
    fun parseOperands(expr: String): ArrayList<Double> {
        val operands = ArrayList<Double>()
        var operand = ""
        var previousCharacterIsAnOperator = true
        for (i in expr.indices) {
            val currentCharacter = expr[i]
            if (((currentCharacter == '+') || (currentCharacter == '-') || (currentCharacter == '*') || (currentCharacter == '/')) && !previousCharacterIsAnOperator) {
                operands.add(operand.toDouble())
                operand = ""
                previousCharacterIsAnOperator = true
            } else {
                // A sign right after an operator belongs to the next operand
                operand += currentCharacter
                previousCharacterIsAnOperator = false
            }
        }

        // A final operand that is only "." or a sign followed by ".", such as "-.", cannot be
        // parsed and is dropped. That leaves one operand fewer than the operators imply, a case
        // the bounds checks in the resolve and sum steps cover.
        if (!((operand.length == 1) && ((operand == "."))) && !(operand.length == 2 && (operand.startsWith("-") || operand.startsWith("+")) && operand.endsWith("."))) {
            operands.add(operand.toDouble())
        }

        return operands
    }

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the activity is started. On RESULT_OK from the permission screen it either finishes
     * (fromPause) or logs vault_opened and opens a home screen without looking at comingFrom; any
     * other result finishes the activity.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Handle the success case
                if (fromPause == true) {
                    finish()
                } else {
                    logVaultOpened()
                    if (RemoteConfigUtils.isDmHiderEnabled(this)) {
                        startActivity(Intent(this, HomeScreenHiderxOld::class.java))
                    } else {
                        startActivity(Intent(this, HomeScreen::class.java))
                    }
                }
            } else {
                // Handle the cancellation
                finish()
            }
        }

    /**
     * Mirrors parseOperands so the two lists line up: a character counts as an operator only if it
     * is not the first one and does not follow another operator. Example: "3*-2+1" gives ['*',
     * '+'], because the '-' after '*' belongs to -2.
     */
    fun parseOperators(expr: String): ArrayList<Char> {
        val operators = ArrayList<Char>()
        var previousCharacterIsAnOperator = false
        for (i in expr.indices) {
            val currentCharacter = expr[i]

            // A leading sign or a sign right after an operator is not an operator
            if (((currentCharacter == '+') || (currentCharacter == '-') || (currentCharacter == '*') || (currentCharacter == '/')) && !previousCharacterIsAnOperator && i != 0) {
                operators.add(currentCharacter)
                previousCharacterIsAnOperator = true
            } else
                previousCharacterIsAnOperator = false
        }
        return operators
    }

    /**
     * Deletes rows of the external images collection whose _data column equals the file's absolute
     * path; the audio, files and video helpers below do the same for their own collections.
     */
    private fun deleteImageMedia(f: File) {
        val contentResolver = contentResolver
        contentResolver?.delete(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "_data=?",
            arrayOf(f.absolutePath)
        )
    }

    private fun deleteAudioMedia(f: File) {
        val contentResolver = contentResolver
        contentResolver?.delete(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            "_data=?",
            arrayOf(f.absolutePath)
        )
    }

    private fun deleteFileMedia(f: File) {
        val contentResolver = contentResolver
        contentResolver?.delete(
            MediaStore.Files.getContentUri("external"), "_data=?",
            arrayOf(f.absolutePath)
        )
    }

    private fun deleteVideoMedia(f: File) {
        val contentResolver = contentResolver
        contentResolver?.delete(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            "_data=?",
            arrayOf(f.absolutePath)
        )
    }

    /**
     * Empty input becomes "."; otherwise canAppendDot decides. Either way the cursor is then moved
     * to the end.
     */
    private fun appendDot() {
        val input = binding.input?.text?.toString()
        if (TextUtils.isEmpty(input)) {
            binding.input?.setText(".")
        } else {
            if (canAppendDot(input)) {
                binding.input?.setText(input + ".")
            }
        }
        binding.input?.setSelection(binding.input!!.text.toString().length)
    }

    /**
     * Handles the label click in calculator login mode. The checks run in order: exact password
     * match, a fixed recovery entry, a four-character entry, then anything else. Only
     * four-character entries with no operator or dot count as wrong attempts; inputs of any other
     * length are just evaluated.
     */
    private fun submitInput() {
        val input = binding.input?.text?.toString()
        if (!TextUtils.isEmpty(input)) {
            if(input == password){
                val rootDir = FileManager.rootDirectory()
                // The password is written to this file only when the file does not exist yet; an
                // existing file is left unchanged.
                val file = File("${rootDir.path}/file_manager_password.txt")

                if(!file.exists()) {
                    try {
                        file.createNewFile()
                        val fileWriter = FileWriter(file)
                        fileWriter.append(password)
                        fileWriter.flush()
                        fileWriter.close()
                    } catch (e: Exception) {
                        AppLogger.getInstance().logException(e)
                    }
                }
                navigateAfterAuth(false)
            }else if (input == "11223344") {
                if (!HiderUtils.getString(this, "hider_recovery_q").isNullOrEmpty()) {
                    startActivity(
                        Intent(
                            this,
                            SecurityQuestion::class.java
                        ).putExtra("is_retrieve_ans", true).putExtra("FROM_NOTES", false)
                    )
                    finish()
                }
            } else if (input?.length == 4) {
                // Character class of the four operators and the dot, each escaped so '-' and '.'
                // stay literal inside the brackets. Entries like "1+23" or "12.5" are therefore
                // treated as arithmetic, not as a password attempt.
                val op = listOf('+', '-', '*', '/', '.')
                    .joinToString("") { Regex.escape(it.toString()) }
                val containsOperator = input.contains(Regex("[$op]"))
                if(containsOperator){
                    val lastChar: Char = input.last()
                    if(lastChar !='-' && lastChar !='+' && lastChar !='*' && lastChar !='/') {
                        evaluateExpression(input)
                    }
                }else{
                    // A four-digit entry that is not the password.
                    wrongAttempts++

                    if (wrongAttempts >= 2) {
                        val securityQuestion = HiderUtils.getString(
                            this,
                            "hider_recovery_q"
                        )
                        if (!securityQuestion.isNullOrEmpty()) {
                            // The callback receives true on confirmation; only then is
                            // SecurityQuestion opened and this screen finished.
                            ConfirmDialog(this) {
                                if (it) {
                                    startActivity(
                                        Intent(
                                            this,
                                            SecurityQuestion::class.java
                                        ).putExtra("is_retrieve_ans", true).putExtra("FROM_NOTES", false)
                                    )
                                    finish()
                                }
                            }.show()
                        }
                    }
                }
            } else {
                // Any other length is treated as arithmetic; "42" alone is parsed but shows
                // nothing because it has no operator.
                val lastChar: Char? = input?.last()
                if(lastChar !='-' && lastChar !='+' && lastChar !='*' && lastChar !='/')
                    evaluateExpression(input!!)
            }
        }
    }

    /**
     * Launched through resultLauncher so the outcome comes back to this activity.
     */
    private fun requestStoragePermission() {
        val intent = Intent(
            this,
            PermissionActivity::class.java
        )
        intent.putExtra("STORAGE_PERMISSION", true)
        resultLauncher.launch(intent)
    }

    /**
     * Reports "calculator" only in calculator login mode; logins that follow setting a new
     * password report "pin".
     */
    private fun logVaultOpened() {
        val method = if (setPassword == true) "calculator" else "pin"
        AdEventLogger.logEvent(this, "vault_opened", mapOf("authentication_method" to method))
    }

    /**
     * Wires the label, delete, frame, clear and digit views. Operator and dot buttons are wired
     * only by setListeners in calculator login mode, so in the password modes they do nothing.
     */
    private fun setupButtonListeners() {
        // Main submitInput button
        binding.label?.setOnClickListener {
            // Dispatch follows the mode flags, and setPassword takes priority.
            when {
                setPassword!! -> submitInput()
                changingPassword!! -> {
                    // The current password must be exactly four characters. The field is cleared
                    // after every try, match or not, and a failed match keeps the change mode on.
                    val inputLength = binding.input?.text?.length!!
                    if (inputLength == 4) {
                        val enteredPassword = binding.input?.text?.toString()
                        if (enteredPassword == password) {
                            changingPassword = false
                            binding.instr.setText(getString(R.string.enter_new_password))
                            binding.instr.show()
                        } else {
                            binding.instr.setText(getString(R.string.wrong_password))
                        }
                    } else {
                        Toast.makeText(this, "enter 4 digit passwords", Toast.LENGTH_SHORT)
                            .show()
                    }
                    binding.input?.setText("")
                }
                else -> handlePasswordEntry()
            }
        }

        // Delete button
        binding.badge?.setOnClickListener {
            val text = binding.input?.text?.toString()
            if (!TextUtils.isEmpty(text)) {
                // Drops the last character; the result field is left as it is.
                binding.input?.setText(text?.substring(0, text.length - 1))
            }
        }

        // Developer page button
        binding.frame?.setOnClickListener { shareApp(it) }

        // Clear button
        binding.avatar?.setOnClickListener {
            // Clears both the expression and the shown result.
            binding.input?.setText("")
            binding.secondInput?.setText("")
        }

        // Number buttons
        binding.text1?.setOnClickListener {
            // Outside calculator login, input is capped at four characters, the only length
            // handlePasswordEntry and the change check accept; in calculator mode, expressions may
            // be any length.
            if (setPassword == true || (binding.input?.text?.length ?: 0) < 4) {
                appendDigit("0")
            }
        }

        binding.text2?.setOnClickListener {
            if (setPassword == true || (binding.input?.text?.length ?: 0) < 4) {
                appendDigit("1")
            }
        }
        binding.text3?.setOnClickListener {
            if (setPassword == true || (binding.input?.text?.length ?: 0) < 4) {
                appendDigit("2")
            }
        }

        binding.text4?.setOnClickListener {
            if (setPassword == true || (binding.input?.text?.length ?: 0) < 4) {
                appendDigit("3")
            }
        }

        binding.text5?.setOnClickListener {
            if (setPassword == true || (binding.input?.text?.length ?: 0) < 4) {
                appendDigit("4")
            }
        }
        binding.text6?.setOnClickListener {
            if (setPassword == true || (binding.input?.text?.length ?: 0) < 4) {
                appendDigit("5")
            }
        }
        binding.text7?.setOnClickListener {
            if (setPassword == true || (binding.input?.text?.length ?: 0) < 4) {
                appendDigit("6")
            }
        }
        binding.text8?.setOnClickListener {
            if (setPassword == true || (binding.input?.text?.length ?: 0) < 4) {
                appendDigit("7")
            }
        }

        binding.text9?.setOnClickListener {
            if (setPassword == true || (binding.input?.text?.length ?: 0) < 4) {
                appendDigit("8")
            }
        }
        binding.text10?.setOnClickListener {
            if (setPassword == true || (binding.input?.text?.length ?: 0) < 4) {
                appendDigit("9")
            }
        }


        binding.text1?.setOnClickListener {
            if (setPassword == true || (binding.input?.text?.length ?: 0) < 4) {
                appendDigit("0")
            }
        }
    }

    /**
     * Operator and dot buttons, wired only in calculator login mode.
     */
    private fun setListeners() {
        binding.section?.setOnClickListener { appendOperation("/") }
        binding.icon?.setOnClickListener { appendOperation("+") }
        binding.row?.setOnClickListener { appendOperation("-") }
        binding.thumb?.setOnClickListener { appendOperation("*") }
        binding.arrow?.setOnClickListener { appendDot() }
    }

    /**
     * Appends with no length check, since callers apply the four-character cap; the cursor is kept
     * at the end.
     */
    private fun appendDigit(digit: String) {
        if (TextUtils.isEmpty(binding.input?.text)) {
            binding.input?.setText(digit)
        } else {
            val text = binding.input?.text?.toString()
            binding.input?.setText(text + digit)
        }
        binding.input?.setSelection(binding.input!!.text.length)
    }

    /**
     * Keeps the expression well formed: nothing is added after a trailing '.', and a new operator
     * usually replaces a trailing one instead of stacking on it. The only pair allowed is '*' or
     * '/' followed by '-', which starts a negative operand.
     */
    private fun appendOperation(operation: String) {
        val input = binding.input.text.toString()
        val lastChar = if (input.isNotEmpty()) input.last() else ' '

        if (lastChar != '.') {
            val rear = if (input.length > 1) {
                input.substring(input.length - 2, input.length)
            } else ""

            when {
                // Replaces the whole pair, so "3*-" followed by '+' gives "3+".
                rear == "*-" || rear == "/-" -> {
                    binding.input.setText(input.substring(0, input.length - 2) + operation)
                }
                // Empty input ignores '+'; a trailing operator is swapped, so "3-" becomes "3+".
                operation == "+" -> {
                    if (!TextUtils.isEmpty(input)) {
                        if (lastChar == '*' || lastChar == '+' || lastChar == '-' || lastChar == '/') {
                            binding.input.setText(input.substring(0, input.length - 1) + operation)
                        } else {
                            binding.input.setText(input + operation)
                        }
                    }
                }
                operation == "/" || operation == "*" -> {
                    if (!TextUtils.isEmpty(input)) {
                        if (lastChar == '*' || lastChar == '+' || lastChar == '-' || lastChar == '/') {
                            // A lone sign such as "-" is left unchanged, so an expression cannot
                            // start with '*' or '/'.
                            if (input.length > 1) {
                                binding.input.setText(
                                    input.substring(
                                        0,
                                        input.length - 1
                                    ) + operation
                                )
                            }
                        } else {
                            binding.input.setText(input + operation)
                        }
                    }
                }
                // '-' is allowed on empty input as a leading sign and after '*' or '/', so "3*"
                // becomes "3*-". It replaces a trailing '+' and is ignored after another '-'.
                operation == "-" -> {
                    when (lastChar) {
                        '-' -> { /* Do nothing */ }
                        '+' -> {
                            binding.input.setText(input.substring(0, input.length - 1) + operation)
                        }
                        else -> {
                            binding.input.setText(input + operation)
                        }
                    }
                }
            }
            binding.input.setSelection(binding.input.text.length)
        }
    }

    /**
     * Persisted under "PASS_WORD", the key onCreate reads in the login and change modes.
     */
    private fun savePassword() {
        HiderUtils.saveString(this, "PASS_WORD", newPassword)
    }


    /**
     * Two-step new-password flow: the first four-character entry is held in newPassword and the
     * prompt asks for confirmation, and the second entry must match it. A match saves it, then
     * either finishes (FROM_NOTES) or continues to navigateAfterAuth(true); a mismatch clears
     * newPassword and restarts. Entries of any other length are ignored and stay in the field.
     */
    private fun handlePasswordEntry() {
        val inputLength = binding.input?.text?.length!!

        if (inputLength == 4) {
            if (newPassword == "") {
                newPassword = binding.input?.text?.toString().toString()
                binding.input?.setText("")
                binding.instr.setText(getString(R.string.confirm_password))
            } else {
                val enteredPassword = binding.input?.text?.toString()
                if (enteredPassword == newPassword) {
                    savePassword()
                    if(fromNotes == true)
                        finish()
                    else
                        navigateAfterAuth(true)
                } else {
                    newPassword = ""
                    binding.instr.setText(R.string.enter_new_password)
                }
                binding.input.setText("")
            }
        }
    }

    /**
     * When the screen was opened from a pause, back starts the activity registered for the custom
     * main-screen action with CLEAR_TOP and finishes this one, in place of the default back
     * behaviour.
     */
    override fun onBackPressed() {
        if (fromPause == true) {
                val intent = Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Extras are read before the views are set up, and the mode flags must be in place before
     * setupButtonListeners, whose label handler reads them on every click.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView
        super.onCreate(savedInstanceState)

        val intent = intent

        setPassword = intent?.getBooleanExtra("SET_PASS_WORD_EXTRA", false)!!
        changingPassword = intent?.getBooleanExtra("CHANGE_PASSWORD", false)
        fromPause = intent?.getBooleanExtra("FROM_PAUSE", false)
        comingFrom = intent?.getStringExtra("COMING_FROM")
        pathToOpen = intent?.getStringExtra("PATH_TO_OPEN")
        fromNotes = intent?.getBooleanExtra("FROM_NOTES", false)

        setContentView(binding.root)

        loadBannerAd(65)
        showInterstitialAd(this!!){}

        // Handling calculator setup scenarios
        when {
            // Calculator login: loads the stored password for submitInput and enables the operator
            // and dot buttons.
            setPassword!! -> {
                password = HiderUtils.getString(
                    this,
                    "PASS_WORD"
                );
                setListeners()
            }
            // Change mode: the label first checks this stored password, and the new-password flow
            // follows once it matches.
            changingPassword!! -> {
                password = HiderUtils.getString(
                    this,
                    "PASS_WORD"
                );
                androidId =
                    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
                binding.instr.setText(getString(R.string.enter_current_password))
                binding.instr.show()
            }
            else -> {
                // Neither flag set: the screen starts the new-password flow directly.
                androidId =
                    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
                binding.instr.setText(getString(R.string.enter_new_password))
                binding.instr.show()
            }
        }

        setupButtonListeners()
    }
}
