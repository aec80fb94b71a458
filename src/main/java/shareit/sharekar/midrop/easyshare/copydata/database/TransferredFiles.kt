package shareit.sharekar.midrop.easyshare.copydata.database

import androidx.room.Entity
import java.io.Serializable

@Entity
class TransferredFiles(var path: String, name: String, var received: Boolean, var sent: Boolean) :
    Serializable {
    @JvmField
    var name: String? = name

    /**
     * Throws NullPointerException once name has been set to null.
     */
    val fileName: String
        get() = name!!

    val filePath: String
        get() = this.path
}
