package app.prefs

import com.vellaria.cn.app.data.models.response.ProductList
import m6.a_2

/**
 * The subclass fixes Map<String, ProductList> as the supertype argument, which survives erasure.
 */
class ProductMapTypeToken : a_2<Map<String, ProductList>>()
