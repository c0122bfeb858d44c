// Stand-in: the renamed OkHttp multipart part (i6.H_2) is okhttp3.MultipartBody.Part itself.
package i6

typealias H_2 = okhttp3.MultipartBody.Part
