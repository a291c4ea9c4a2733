package app.util

internal fun findSignalOffset(offset : Int, bytes : ByteArray) : Int {

    val byte1 = (offset and 0xFF).toByte()
    val byte2 = ((offset shr 8) and 0xFF).toByte()
    String.format("offset:%d byte1:%02x byte2:%02x",offset,byte1,byte2)

    // Looks for the offset as two bytes, low byte first. A match counts only if a frame start is
    // found before it and the byte four past that start is 0x45.
    for (i in 0..bytes.size-3) {
        if (bytes[i] == byte1 && bytes[i + 1] == byte2) {
            String.format("flags: %02x",bytes[findFrameStart(i, bytes) + 4])
            if (findFrameStart(i, bytes) == -1 || bytes[findFrameStart(i, bytes) + 4] != 0x45.toByte()) {
                continue
            }
            return i
        }
    }
    return -1
}

internal fun findFrameStart(offset : Int, bytes : ByteArray) : Int {
    // Scans backward from offset for a run of four 0x41 bytes. Returns -1 if none is found.
    for (i in offset downTo 1) {
        for (j in 0..3){
            if (bytes[i + j] == 0x41.toByte()
                && bytes[i + j - 1 ] == 0x41.toByte()
                && bytes[i + j - 2] == 0x41.toByte()
                && bytes[i + j - 3] == 0x41.toByte()
            ) {
                return i - 3
            }
        }
    }
    return -1
}

internal fun isFrameHeaderAt(offset: Int, bytes: ByteArray): Boolean {
    // Needs at least 16 bytes from offset: four 0x41 bytes followed by 0x07.
    return bytes.size > offset + 15 && bytes[offset] == 0x41.toByte() && bytes[offset + 1] == 0x41.toByte()
            && bytes[offset + 2] == 0x41.toByte() && bytes[offset + 3] == 0x41.toByte()
            && bytes[offset + 4] == 0x07.toByte()
}

internal fun readUnsignedShort(offset: Int, bytes: ByteArray): Short {
    if(bytes.size <= offset + 1) return 0
    String.format("readUShort %02x%02x",bytes[offset + 1],bytes[offset])
    // Little-endian, so bytes 34 12 give 0x1234. Returns 0 when fewer than two bytes remain.
    return ((bytes[offset + 1].toInt() and 0xFF shl 8) + (bytes[offset].toInt() and 0xFF)).toShort()
}

// Reads eight bytes as a little-endian long
internal fun readLong(offset: Int, bytes: ByteArray): Long {
    if(bytes.size <= offset + 7) return 0
    String.format("readLong %02x%02x%02x%02x %02x%02x%02x%02x",
        bytes[offset + 7],
        bytes[offset + 6],
        bytes[offset + 5],
        bytes[offset + 4],

        bytes[offset + 3],
        bytes[offset + 2],
        bytes[offset + 1],
        bytes[offset]
    )

    // Each shifted byte is masked so sign extension from negative bytes cannot spill into higher
    // bits. Bytes 01 followed by seven zeros give 1.
    return ((bytes[offset + 7].toLong() shl 56) and 0xFFFFFFFFFFFFFFL.inv()) +
        ((bytes[offset + 6].toLong() shl 48) and 0xFF000000000000L) +
        ((bytes[offset + 5].toLong() shl 40) and 0xFF0000000000L) +
        ((bytes[offset + 4].toLong() shl 32) and 0xFF00000000L) +

        ((bytes[offset + 3].toLong() shl 24) and 0xFF000000L) +
        ((bytes[offset + 2].toLong() shl 16) and 0xFF0000L) +
        ((bytes[offset + 1].toLong() shl 8) and 0xFF00L) +
        (bytes[offset].toLong() and 0x000000000000FFL)
}
