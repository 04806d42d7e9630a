package unnamed

/**
 * The object storage service (see [com.galtarel.common.service.OssService]).
 */
interface OssService : com.galtarel.common.service.OssService
