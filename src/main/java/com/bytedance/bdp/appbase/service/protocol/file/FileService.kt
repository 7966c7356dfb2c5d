/*
 * Abstract contract for the file operations of an app context. Each operation takes a typed
 * Request from the entity package and returns either a plain BaseResult or an operation-specific
 * Result. BaseResult holds a ResultType and an optional throwable, and several specific Results
 * extend it, so callers check the type first. The convert and size-allocation calls return their
 * own value or a Boolean instead.
 */
package com.bytedance.bdp.appbase.service.protocol.file

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.service.protocol.file.entity.AccessFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.BaseResult
import com.bytedance.bdp.appbase.service.protocol.file.entity.CopyFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.DeleteDirEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.DeleteFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.GetFileInfoEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.MkDirEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.ProtocolToAbsPathEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.ReadDirEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.ReadFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.RenameFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.SaveFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.StatFileEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.UnzipEntity
import com.bytedance.bdp.appbase.service.protocol.file.entity.WriteFileEntity
import com.bytedance.bdp.bdpbase.annotation.AnyProcess

@AnyProcess
abstract class FileService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    /**
     * allocUserDirSpace
     * @param size Long 具体分配的大小
     * @return true means success
     */
    abstract fun allocUserDirSpace(size: Long): Boolean

    // protocol path to absolute path
    abstract fun convertProtocolPathToAbsPath(request: ProtocolToAbsPathEntity.Request): ProtocolToAbsPathEntity.Result

    /**
     * Returns Unit, so callers get no result or completion signal from this call.
     */
    abstract fun cleanTempDirAsync()

    abstract fun getFileInfo(request: GetFileInfoEntity.Request): GetFileInfoEntity.Result

    /**
     * Only a BaseResult comes back, so the answer lies entirely in its ResultType and throwable.
     */
    abstract fun accessFile(request: AccessFileEntity.Request): BaseResult

    /**
     * Returns ReadFileEntity.Result instead of a plain BaseResult, so a read has its own result
     * shape.
     */
    abstract fun readFile(request: ReadFileEntity.Request): ReadFileEntity.Result

    abstract fun writeFile(request: WriteFileEntity.Request): BaseResult

    abstract fun saveFile(request: SaveFileEntity.Request): SaveFileEntity.Result

    abstract fun statFile(request: StatFileEntity.Request): StatFileEntity.Result

    abstract fun deleteFile(request: DeleteFileEntity.Request): BaseResult

    abstract fun renameFile(request: RenameFileEntity.Request): BaseResult

    abstract fun copyFile(request: CopyFileEntity.Request): BaseResult

    abstract fun makeDir(request: MkDirEntity.Request): BaseResult

    abstract fun deleteDir(request: DeleteDirEntity.Request): BaseResult

    /**
     * Returns ReadDirEntity.Result instead of a plain BaseResult, so a listing has its own result
     * shape.
     */
    abstract fun readDir(request: ReadDirEntity.Request): ReadDirEntity.Result

    /**
     * Gets only a BaseResult, so no list of unpacked entries is returned.
     */
    abstract fun unzipFile(request: UnzipEntity.Request): BaseResult

}
