/*
 * Gson type token giving the runtime generic type of a String-to-ProductList map.
 */
package app.prefs

import com.vellaria.cn.app.data.models.response.ProductList
import com.google.gson.reflect.TypeToken

class ProductMapTypeToken : TypeToken<Map<String, ProductList>>()
