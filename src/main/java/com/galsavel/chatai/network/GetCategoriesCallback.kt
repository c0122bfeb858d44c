/*
 * Turns an OkHttp response for the categories request into a single call on the caller's
 * CategoriesCallback, always posted to the main thread. Transport failures, non-2xx statuses,
 * unreadable bodies, bad JSON and payloads carrying an error field each end in onError. Only a
 * parsed payload with a null error reaches onSuccess.
 */
package com.galsavel.chatai.network

import com.galsavel.chatai.model.CategoriesResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class GetCategoriesCallback(private val client: CategoriesApiClient, private val callback: CategoriesApiClient.CategoriesCallback) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        client.mainHandler.post { callback.onError("Network error: ${e.message}") }
    }
    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        // A failed status reports both the code and the body; for example, a 404 whose body is Not
        // found gives "Server error: 404 - Not found".
        if (!response.isSuccessful) {
            val errBody = try { body?.string() ?: "Unknown error" } catch (e: IOException) {
                client.mainHandler.post { callback.onError("Network error: ${e.message}") }
                return
            }
            client.mainHandler.post { callback.onError("Server error: ${response.code} - $errBody") }
            return
        }
        val responseText = try { body?.string() ?: "" } catch (e: IOException) {
            client.mainHandler.post { callback.onError("Network error: ${e.message}") }
            return
        }
        try {
            // An empty body makes fromJson return null, so the next line throws and is reported as
            // a parse error.
            val categoriesResponse = client.gson.fromJson(responseText, CategoriesResponse::class.java)
            if (categoriesResponse.error == null) {
                client.mainHandler.post { callback.onSuccess(categoriesResponse.data) }
            } else {
                client.mainHandler.post { 
                    callback.onError(categoriesResponse.message ?: "Unknown error") 
                }
            }
        } catch (e: Exception) {
            client.mainHandler.post { callback.onError("Error parsing response: ${e.message}") }
        }
    }
}
