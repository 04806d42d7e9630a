/*
 * Generates SM2 key pairs from elliptic-curve domain parameters that arrive in several spec forms.
 * initialize(AlgorithmParameterSpec, SecureRandom) turns the spec into ECDomainParams, passes them
 * to the shared GenericKeyPairGenerator, stores the accepted spec in paramSpec and sets
 * initialized. generateKeyPair then draws a parameter pair from that generator and wraps it in
 * SM2PublicKey and SM2PrivateKey objects that carry the stored spec. If generateKeyPair runs
 * first, it initializes itself with a fixed curve name, so a custom curve must be set through
 * initialize before generating.
 */
package unnamed;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

public abstract class AbstractSm2KeyPairGenerator extends KeyPairGenerator {
    public AbstractSm2KeyPairGenerator(String str) {
        super(str);
    }

    public static class SM2KeyPairGenerator extends AbstractSm2KeyPairGenerator {
        /**
         * Shared state: every successful initialize re-inits this generator, so the last call
         * decides the curve for all later generateKeyPair calls.
         */
        public GenericKeyPairGenerator keyPairGen = new GenericKeyPairGenerator();
        public KeyPairParams keyParams;
        /**
         * Holds the accepted spec object, or null when the implicit curve is used; generateKeyPair
         * picks the key constructors from its runtime type.
         */
        public Object paramSpec = null;
        /**
         * Only recorded here: initialize(int, ...) selects the same named curve for any value, so
         * 239 and 256 yield keys on the same curve.
         */
        public int keySize = 239;
        public int certainty = 50;
        public SecureRandom random = new SecureRandom();
        /**
         * Set only at the end of each successful initialize branch; it is what lets
         * generateKeyPair skip lazy initialization.
         */
        public boolean initialized = false;
        public String algorithmName;
        public ImplicitCurveSource implicitCA;

        /**
         * The no-argument form fixes the algorithm name to SM2 and takes the implicit curve from
         * DefaultCurveSource.INSTANCE.
         */
        public SM2KeyPairGenerator() {
            super("SM2");
            this.algorithmName = "SM2";
            this.implicitCA = DefaultCurveSource.INSTANCE;
        }

        @Override // java.security.KeyPairGeneratorSpi
        public KeyPair generateKeyPair() {
            // Lazy initialization passes the stored keySize and a fresh SecureRandom, not the
            // random field.
            if (!this.initialized) {
                initialize(this.keySize, new SecureRandom());
            }
            // The pair's first element is cast to public parameters and the second to private
            // parameters.
            TypedPair pair = this.keyPairGen.generateKeyPair();
            EcPublicKeyParameters publicParams = (EcPublicKeyParameters)pair.getFirst();
            EcPrivateKeyParameters privateParams = (EcPrivateKeyParameters)pair.getSecond();
            Object spec = this.paramSpec;
            // For an explicit spec, the private key also receives the public key object; the null
            // branch below does not do this.
            if (spec instanceof DomainParameterSpec) {
                DomainParameterSpec domainSpec = (DomainParameterSpec)spec;
                SM2PublicKey publicKey = new SM2PublicKey(this.algorithmName, publicParams, domainSpec, this.implicitCA);
                return new KeyPair(publicKey, new SM2PrivateKey(this.algorithmName, privateParams, publicKey, domainSpec, this.implicitCA));
            }
            // A null spec means the implicit curve was chosen, so the keys are built with only the
            // implicit curve source and no spec.
            if (spec == null) {
                return new KeyPair(new SM2PublicKey(this.algorithmName, publicParams, this.implicitCA), new SM2PrivateKey(this.algorithmName, privateParams, this.implicitCA));
            }
            // Any other stored spec is cast to ECParameterSpec, which is the type the named-curve
            // branch of initialize relies on.
            ECParameterSpec ecSpec = (ECParameterSpec)spec;
            SM2PublicKey publicKey = new SM2PublicKey(this.algorithmName, publicParams, ecSpec, this.implicitCA);
            return new KeyPair(publicKey, new SM2PrivateKey(this.algorithmName, privateParams, publicKey, ecSpec, this.implicitCA));
        }

        @Override // java.security.KeyPairGeneratorSpi
        public void initialize(int keySize, SecureRandom secureRandom) {
            this.keySize = keySize;
            this.random = secureRandom;
            // The curve name is fixed. The checked exception is rethrown as the unchecked
            // InvalidParameterException because this overload cannot declare
            // InvalidAlgorithmParameterException.
            ECGenParameterSpec genSpec = new ECGenParameterSpec("prime256v1_sm2");
            try {
                initialize(genSpec, secureRandom);
            } catch (InvalidAlgorithmParameterException e) {
                throw new InvalidParameterException("key size not configurable.");
            }
        }

        @Override // java.security.KeyPairGeneratorSpi
        public void initialize(AlgorithmParameterSpec algorithmParameterSpec, SecureRandom secureRandom) throws InvalidAlgorithmParameterException {


            if (algorithmParameterSpec instanceof DomainParameterSpec) {
                DomainParameterSpec domainSpec = (DomainParameterSpec)algorithmParameterSpec;
                this.paramSpec = algorithmParameterSpec;
                // This spec already exposes curve, generator and order in the internal form, so
                // they are used directly and no cofactor is passed.
                this.keyParams = new KeyPairParams(new ECDomainParams(domainSpec.getCurve(), domainSpec.getGenerator(), domainSpec.getOrder()), secureRandom);
                this.keyPairGen.init(this.keyParams);
                this.initialized = true;
                return;
            }
            if (algorithmParameterSpec instanceof ECParameterSpec) {
                ECParameterSpec ecSpec = (ECParameterSpec)algorithmParameterSpec;
                this.paramSpec = algorithmParameterSpec;
                // JCA curve and generator are converted through ECUtil, and the int cofactor is
                // widened to BigInteger for ECDomainParams.
                ECCurve curve = ECUtil.convertCurve(((ECParameterSpec) this.paramSpec).getCurve());
                ECPoint generator = ECUtil.convertPoint(curve, ecSpec.getGenerator(), false);
                this.keyParams = new KeyPairParams(new ECDomainParams(curve, generator, ecSpec.getOrder(), BigInteger.valueOf(ecSpec.getCofactor())), secureRandom);
                this.keyPairGen.init(this.keyParams);
                this.initialized = true;
                return;
            }
            if ((algorithmParameterSpec instanceof ECGenParameterSpec) || (algorithmParameterSpec instanceof CurveNameSpec)) {
                String curveName;
                if ((algorithmParameterSpec instanceof ECGenParameterSpec)) {
                    curveName = ((ECGenParameterSpec)algorithmParameterSpec).getName();
                } else {
                    curveName = ((CurveNameSpec)algorithmParameterSpec).getName();
                }
                // Name lookup comes first; on a miss, the string is parsed as an OID. A parse
                // failure reports an unknown name, and a parsed but unregistered OID reports an
                // unknown OID.
                CurveParams curveParams = NamedCurves.getByName(curveName);
                if (curveParams == null) {
                    try {
                        curveParams = NamedCurves.getByOid(new IntegerValue(curveName));
                        if (curveParams == null) {
                            throw new InvalidAlgorithmParameterException("unknown curve OID: " + curveName);
                        }
                    } catch (IllegalArgumentException e) {
                        throw new InvalidAlgorithmParameterException("unknown curve name: " + curveName);
                    }
                }
                // The resolved parameters are rewrapped with the curve name kept and then
                // converted exactly as in the ECParameterSpec branch.
                this.paramSpec = new NamedCurveParamSpec(curveName, curveParams.getCurve(), curveParams.getGenerator(), curveParams.getOrder(), curveParams.getCofactor(), null);
                ECCurve curve = ECUtil.convertCurve(((ECParameterSpec) this.paramSpec).getCurve());
                ECPoint generator = ECUtil.convertPoint(curve, ((ECParameterSpec) this.paramSpec).getGenerator(), false);
                this.keyParams = new KeyPairParams(new ECDomainParams(curve, generator, ((ECParameterSpec) this.paramSpec).getOrder(), BigInteger.valueOf(((ECParameterSpec) this.paramSpec).getCofactor())), secureRandom);
                this.keyPairGen.init(this.keyParams);
                this.initialized = true;
                return;
            }
            // Only a null spec with an implicit curve available gets past this check. A non-null
            // spec of an unsupported type throws the ECParameterSpec message, and a null spec
            // without an implicit curve throws the implicitCA message.
            if (algorithmParameterSpec != null || this.implicitCA.getImplicitCurve() == null) {
                if (algorithmParameterSpec == null && this.implicitCA.getImplicitCurve() == null) {
                    throw new InvalidAlgorithmParameterException("null parameter passed but no implicitCA set");
                }
                throw new InvalidAlgorithmParameterException("parameter object not a ECParameterSpec");
            }
            DomainParameterSpec implicitSpec = this.implicitCA.getImplicitCurve();
            // paramSpec becomes null here, which makes generateKeyPair choose the spec-free key
            // constructors.
            this.paramSpec = algorithmParameterSpec;
            this.keyParams = new KeyPairParams(new ECDomainParams(implicitSpec.getCurve(), implicitSpec.getGenerator(), implicitSpec.getOrder()), secureRandom);
            this.keyPairGen.init(this.keyParams);
            this.initialized = true;
        }

        /**
         * Lets the caller choose both the reported algorithm name and the source of the implicit
         * curve.
         */
        public SM2KeyPairGenerator(String str, ImplicitCurveSource implicitCurveSource) {
            super(str);
            this.algorithmName = str;
            this.implicitCA = implicitCurveSource;
        }
    }
}
