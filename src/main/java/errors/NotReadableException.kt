package errors

// 読み取り不可を表す資格情報エラー
class NotReadableException : CredentialError("androidx.credentials.TYPE_NOT_READABLE_ERROR")
