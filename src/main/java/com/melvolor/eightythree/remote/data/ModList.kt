/*
 * A concrete list class for Mod, passed to GsonRequest as the target type for the mod list.
 */
package com.melvolor.eightythree.remote.data

class ModList: ArrayList<Mod>()
